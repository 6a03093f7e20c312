/*
 * Wraps one listener call as a Runnable, so any executor can deliver the event: run passes the
 * stored listener to event.invoke.
 */
package app.core;

/**
 * Hands one event to one listener (kind 2), on whatever executor runs it.
 */
public final class EventRunnable implements Runnable {

    public final ListenerEvent event;
    public final int kind;
    public final Object listener;

    public EventRunnable(ListenerEvent event, int kind, Object listener) {
        this.event = event;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs on whichever thread executes this Runnable; nothing here switches threads.
        event.invoke(listener);
    }
}
