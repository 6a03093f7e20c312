/*
 * Collects a transport name, payload bytes and metadata entries in public fields, then turns them
 * into a StoredEvent.EventRecord in build.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a stored analytics event: its transport, payload and metadata values.
 */
public final class EventRecordBuilder {
    public String transportName;
    public byte[] payload;
    public final Map<String, Object> metadata = new HashMap<>();

    public EventRecordBuilder addMetadata(String name, Object value) {
        metadata.put(name, value);
        return this;
    }

    public StoredEvent.EventRecord build() {
        // The metadata map is copied here, so entries added after build do not reach the record;
        // the payload array is passed by reference.
        return new StoredEvent.EventRecord(transportName, payload, new HashMap<>(metadata));
    }
}
