/*
 * Wraps the untyped payload of one stream event, such as headers, so it can be passed along.
 */
package app.core;

/**
 * An event of a stream other than a message or its close, such as its headers.
 */
public final class StreamEvent {
    public final Object data;

    public StreamEvent(Object data) {
        this.data = data;
    }
}
