/*
 * Stamps player events with elapsed real time and their period, remembers the newest stamp for
 * each event id, and collects report callbacks in arrival order.
 */
package app.core;

import android.os.SystemClock;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a player's events: stamps each with the time and period it happened in, keeps the
 * latest stamp for each event id, and queues the callbacks that report the events.
 */
public final class EventCollector {
    public final PeriodQueueTracker periodTracker = new PeriodQueueTracker();
    public final SparseArray eventTimes = new SparseArray();
    public final List<QueryCallback> pending = new ArrayList<>();

    /** The stamp for an event that happens now in the given period. */
    public EventStamp eventTimeFor(PeriodKey periodKey) {
        // elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes.
        return new EventStamp(SystemClock.elapsedRealtime(), periodKey);
    }

    /** Keeps the stamp under the event id (a later one replaces it) and queues the callback. */
    public void dispatch(EventStamp eventStamp, int eventId, QueryCallback callback) {
        // SparseArray.put replaces an earlier stamp for the same id. Callbacks are never merged,
        // so each dispatch adds one.
        eventTimes.put(eventId, eventStamp);
        pending.add(callback);
    }
}
