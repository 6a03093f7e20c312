/*
 * Models one stored analytics event as its database row id, the EventContext it is sent under, and
 * an EventRecord with transport name, payload bytes and metadata. toBuilder turns a record back
 * into a builder so more values can be added.
 */
package app.core;

import java.util.Map;

/**
 * An analytics event as the store keeps it: its row id, the context it is sent in and the event.
 */
public final class StoredEvent {
    public final long id;
    public final EventContext context;
    public final EventRecord event;

    public StoredEvent(long id, EventContext context, EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    /** The event: its transport, payload and metadata values. */
    public static final class EventRecord {
        public final String transportName;
        public final byte[] payload;
        public final Map<String, Object> metadata;

        public EventRecord(String transportName, byte[] payload, Map<String, Object> metadata) {
            this.transportName = transportName;
            this.payload = payload;
            this.metadata = metadata;
        }

        /** A builder holding this event, to add to it. */
        public EventRecordBuilder toBuilder() {
            // The payload is handed to the builder as the same array, while the metadata entries
            // are copied into the builder's own map with putAll.
            EventRecordBuilder builder = new EventRecordBuilder();
            builder.transportName = transportName;
            builder.payload = payload;
            builder.metadata.putAll(metadata);
            return builder;
        }
    }
}
