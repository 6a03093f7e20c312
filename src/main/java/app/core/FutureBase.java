/*
 * A plain holder of a future's three volatile fields, so that atomic field updates and readers on
 * other threads see each write.
 */
package app.core;

/**
 * The fields of a future that {@link AppHelpers2} changes atomically: its value, its listeners and
 * the stack of waiting threads.
 */
public class FutureBase {
    public volatile Object value;
    public volatile ExecutorEntry listeners;
    public volatile WaiterNode waiters;
}
