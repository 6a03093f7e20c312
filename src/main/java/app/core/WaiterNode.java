/*
 * A node in a stack of waiting threads. CLEARED is one shared instance whose fields stay null
 * unless set.
 */
package app.core;

/**
 * One thread waiting on a future: the thread to wake and the next waiter of the stack. CLEARED
 * marks a stack that was taken away once the future completed.
 */
public final class WaiterNode {
    public static final WaiterNode CLEARED = new WaiterNode();

    public volatile Thread thread;
    public volatile WaiterNode next;
}
