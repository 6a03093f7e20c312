/*
 * Immutable record of one stored conditional property, with every field set once in the
 * constructor. It nests a PropertyInfo for the property itself; the other fields give its app and
 * origin, when it was made, whether it is active, and what governs it: the event name that
 * triggers it, the events recorded on time-out, on trigger and on expiry, the trigger time-out and
 * the time to live.
 */
package app.core;

/**
 * A conditional user property as stored: the app, the origin, the property, when it was made,
 * whether it is active, the event that triggers it and its time-outs, and the event logged when
 * it expires.
 */
public final class PropertyRecord {
    public final String appId;
    public final String origin;
    public final PropertyInfo property;
    public final long creationTimestamp;
    /**
     * active is fixed at construction, so a change of state needs a new record.
     */
    public final boolean active;
    public final String triggerEventName;
    public final Object timedOutEvent;
    public final long triggerTimeout;
    public final Object triggeredEvent;
    public final long timeToLive;
    public final CallbackSpec expiredEvent;

    public PropertyRecord(String appId, String origin, PropertyInfo property, long creationTimestamp, boolean active,
            String triggerEventName, Object timedOutEvent, long triggerTimeout, Object triggeredEvent, long timeToLive,
            CallbackSpec expiredEvent) {
        this.appId = appId;
        this.origin = origin;
        this.property = property;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }
}
