/*
 * Forms a singly linked list through next, which stays mutable so nodes can be chained after
 * construction; task and executor never change.
 */
package app.core;

/**
 * One listener of a future: the task to run, the executor to run it on and the next listener.
 */
public final class ListenerNode {
    public final Runnable task;
    public final Object executor;
    public ListenerNode next;

    public ListenerNode(Runnable task, Object executor) {
        this.task = task;
        this.executor = executor;
    }
}
