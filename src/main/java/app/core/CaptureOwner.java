/*
 * Collects capture events in arrival order. Callers post to the owner's single sink, whose list
 * only grows: nothing here removes or clears entries.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns a capture session and receives its events in order ({@link DispatchTask3} kind 3).
 */
public final class CaptureOwner {
    public final EventSink eventSink = new EventSink();

    /** The events received so far, oldest first. */
    public static final class EventSink {
        public final List<CaptureEvent> events = new ArrayList<>();

        /**
         * Synchronized so that posts from different threads append one at a time without losing
         * entries.
         */
        public synchronized void post(CaptureEvent event) {
            events.add(event);
        }
    }
}
