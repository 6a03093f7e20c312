/*
 * Holds one OwnerLock, x, set at construction and never replaced.
 */
package app.core;

/**
 * The holder of the lock, {@code x}, that the work of one owner runs under.
 */
public final class SingleRunner {

    public final OwnerLock x;

    public SingleRunner(OwnerLock x) {
        this.x = x;
    }
}
