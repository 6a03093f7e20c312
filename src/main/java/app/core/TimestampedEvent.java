package app.core;

import java.util.Objects;

/** An event together with the time it was recorded. */
public final class TimestampedEvent {
    public final Event event;

    /** Creation time in milliseconds since the epoch. */
    public final long timestamp;

    public TimestampedEvent(ClickPayload payload, Event event) {
        // The payload is checked for null but never stored.
        Objects.requireNonNull(payload);
        long j;
        // This call only fails if clock is null; the time itself comes from
        // System.currentTimeMillis.
        ServiceLocator.instance.clock.getClass();
        j = System.currentTimeMillis();
        this.timestamp = j;
        this.event = event;
    }
}
