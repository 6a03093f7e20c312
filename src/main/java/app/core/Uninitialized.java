/*
 * INSTANCE has kind 0, but another object made with kind 0 is a different object, so only an
 * identity check recognises INSTANCE.
 */
package app.core;

/**
 * The marker of a value that is not set yet ({@link #INSTANCE}); instances made with a kind stand
 * for a step that has nothing to wait for, so processing one completes at once with its value.
 */
public final class Uninitialized {
    public static final Uninitialized INSTANCE = new Uninitialized(0);

    public final int kind;

    public Uninitialized(int kind) {
        this.kind = kind;
    }

    /** Completes the step with the value, without suspending. */
    public Object process(Object value, BaseContinuation continuation) {
        // The continuation is never used and no suspension marker is returned, so callers always
        // get the value back at once.
        return value;
    }
}
