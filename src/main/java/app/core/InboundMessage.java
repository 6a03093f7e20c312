/*
 * Carries one received body, of any type, unchanged.
 */
package app.core;

/**
 * A message that arrived on a stream.
 */
public final class InboundMessage {
    public final Object body;

    public InboundMessage(Object body) {
        this.body = body;
    }
}
