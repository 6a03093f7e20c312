/*
 * Record of one event: name, label, timestamp, flag and duration are fixed at construction, while
 * consumed and source can be changed afterwards.
 */
package app.core;

public final class EventRecord {
    public final String name;
    public final String label;
    public final long timestamp;
    public boolean consumed;
    public final boolean flagged;
    public final long durationMs;

    /**
     * Takes the timestamp first, and fills flagged with false and durationMs with 0.
     */
    public EventRecord(long timestamp, String name, String label) {
        this(name, label, timestamp, false, 0L);
    }

    public EventRecord(String name, String label, long timestamp, boolean flagged, long durationMs) {
        this.name = name;
        this.label = label;
        this.timestamp = timestamp;
        // Every record starts unconsumed, whichever constructor is used.
        this.consumed = false;
        this.flagged = flagged;
        this.durationMs = durationMs;
    }

    /** Where the event came from (an {@link EventSource}); null when it was recorded directly. */
    public Object source;
}
