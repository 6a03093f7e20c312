/*
 * Immutable value holding a session ID, a timestamp and a map of extra custom keys, with equals,
 * hashCode and toString all built from the three fields.
 */
package app.core;

import java.util.Map;

public final class EventMetadata {
    public final Map additionalCustomKeys;
    public final String sessionId;
    public final long timestamp;

    public EventMetadata(String str, long j, Map map) {
        // The map goes through a non-null check before any field is set.
        Preconditions.checkParameterNotNull("additionalCustomKeys", map);
        this.sessionId = str;
        this.timestamp = j;
        this.additionalCustomKeys = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventMetadata)) {
            return false;
        }
        EventMetadata eventMetadata = (EventMetadata) obj;
        if (Preconditions.areEqual(this.sessionId, eventMetadata.sessionId) && this.timestamp == eventMetadata.timestamp && Preconditions.areEqual(this.additionalCustomKeys, eventMetadata.additionalCustomKeys)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines as (sessionHash * 31 + timestampHash) * 31 + mapHash, so objects equal under
        // equals get the same hash.
        return (this.additionalCustomKeys.hashCode() + ((Long.hashCode(this.timestamp) + (this.sessionId.hashCode() * 31)) * 31));
    }

    @Override
    public final String toString() {
        return "EventMetadata(sessionId=" + this.sessionId + ", timestamp=" + this.timestamp + ", additionalCustomKeys=" + this.additionalCustomKeys + ")";
    }
}
