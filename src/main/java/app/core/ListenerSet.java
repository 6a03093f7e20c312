/*
 * Queues events as runnables over a snapshot of the listener set and runs them first in, first out
 * when flushed, on whichever thread calls flush. The queue and the flushing flag are shared
 * without locks, so all calls must come from one thread. A flush started inside an event returns
 * at once, and the outer loop then runs what that nested send queued, which keeps delivery in
 * order.
 */
package app.core;

import android.os.Looper;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The listeners of one looper thread. Events are queued with their id and handed to every
 * listener, in queue order, when the queue is flushed.
 */
public final class ListenerSet {
    public final CopyOnWriteArraySet set;
    public final Thread thread;
    public final Looper looper;
    public final Clock clock;
    public final Object iterationFinished;
    public final boolean flag;
    private final ArrayDeque<Runnable> queued = new ArrayDeque<>();
    private boolean flushing;

    public ListenerSet(Thread thread, int flag) {
        this(new CopyOnWriteArraySet(), null, thread, null, null, flag != 0);
    }

    public ListenerSet(CopyOnWriteArraySet set, Looper looper, Thread thread, Clock clock, Object iterationFinished, boolean flag) {
        this.set = set;
        this.looper = looper;
        this.thread = thread;
        this.clock = clock;
        this.iterationFinished = iterationFinished;
        this.flag = flag;
    }

    /** Queues event for every listener registered now; eventId names it. */
    public void queueEvent(int eventId, ListenerEvent event) {
        // The snapshot is taken now, so a listener added after queueing misses this event, and one
        // removed before the flush still gets it.
        Object[] listeners = this.set.toArray();
        this.queued.add(() -> {
            for (Object listener : listeners) {
                event.invoke(listener);
            }
        });
    }

    /** Runs the queued events in order; a flush started from inside an event returns at once. */
    public void flushEvents() {
        if (this.flushing) {
            return;
        }
        this.flushing = true;
        try {
            while (!this.queued.isEmpty()) {
                this.queued.remove().run();
            }
        } finally {
            // The finally block clears the flag even when a listener throws, so later flushes
            // still run; the event that threw was already dequeued and is not run again.
            this.flushing = false;
        }
    }

    /** Queues the event for every listener registered now and runs the queue at once. */
    public void sendEvent(int eventId, ListenerEvent event) {
        queueEvent(eventId, event);
        flushEvents();
    }
}
