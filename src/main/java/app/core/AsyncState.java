/*
 * The three fields are volatile, so every thread sees the latest value, waiter stack and item
 * list.
 */
package app.core;

/**
 * The state of a future that {@link SuspendUtils} changes atomically: its value, the stack of
 * waiting threads and the pending items.
 */
public class AsyncState {
    public volatile Object state;
    public volatile WaiterNode head;
    public volatile ItemNode item;
}
