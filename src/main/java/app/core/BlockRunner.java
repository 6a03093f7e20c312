/*
 * Pairs an observed CoroutineLiveData with the slot for the job that produces its values; the
 * constructor only stores the observed value and leaves J null.
 */
package app.core;

/**
 * Runs the block that produces the values of an observed value ({@code x}, a {@link CoroutineLiveData}) and
 * keeps the job that runs it in {@code J}; once no observer has been active for a while (five
 * seconds), the job is cancelled and cleared.
 */
public final class BlockRunner {

    /** The observed value whose active observers are counted. */
    public final Object x;

    /** The job that runs the block, or null when none runs. */
    public Object J;

    public BlockRunner(CoroutineLiveData x) {
        this.x = x;
    }
}
