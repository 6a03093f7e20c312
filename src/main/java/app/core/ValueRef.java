package app.core;

/**
 * A mutable cell that a coroutine body shares with the objects it creates, such as the job and
 * the observer that a lifecycle-bound block registers and later cleans up.
 */
public final class ValueRef {

    public Object value;
}
