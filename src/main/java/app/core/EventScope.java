/*
 * Bridges pushed input events to a gesture coroutine that pulls them. offer either resumes a
 * parked continuation or appends the event to a FIFO queue. next either returns the oldest queued
 * event or parks the caller's continuation. Both methods share pending and waiting under this
 * object's monitor, so events are neither lost nor delivered twice.
 */
package app.core;

import android.view.ViewConfiguration;

import java.util.ArrayDeque;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The scope in which a gesture step waits for input events: events offered while no step waits
 * are kept in order for the next wait.
 */
public final class EventScope {

    private final ViewConfiguration configuration;
    private final ArrayDeque<TimedEvent> pending = new ArrayDeque<>();
    /**
     * Holds at most one parked continuation; next overwrites it, so only the most recent waiter is
     * kept.
     */
    private Continuation<Object> waiting;

    public EventScope(ViewConfiguration configuration) {
        this.configuration = configuration;
    }

    /** The view configuration (timeouts and slops) that the gestures of this scope use. */
    public ViewConfiguration configuration() {
        return configuration;
    }

    /** Hands the event to the waiting step, or keeps it when none waits. */
    public void offer(TimedEvent event) {
        Continuation<Object> resumed;
        synchronized (this) {
            if (waiting == null) {
                pending.add(event);
                return;
            }
            resumed = waiting;
            // waiting is cleared inside the lock before resuming, so a second offer queues its
            // event instead of resuming the same continuation again.
            waiting = null;
        }
        // Resumes outside the lock, so the resumed gesture code runs without holding this scope's
        // monitor.
        resumed.resumeWith(event);
    }

    /** The next kept event, or the suspension marker after the continuation was stored to wait. */
    synchronized Object next(Continuation<Object> continuation) {
        // poll returns null on an empty queue, which is the case that parks the caller.
        TimedEvent event = pending.poll();
        if (event != null) {
            return event;
        }
        waiting = continuation;
        // The caller must hand this marker back to the coroutine machinery; the event arrives
        // later through offer's resumeWith.
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
