/*
 * An immutable record of one queued ping, set once through the constructor; as a DeliveryItem it
 * can go wherever delivery items are handled.
 */
package app.core;

/**
 * A ping that waits in the buffer: its kind, when it was queued, the source and the URL.
 */
public final class PendingPing implements DeliveryItem {
    public final int kind;
    public final long queuedAt;
    public final String sourceId;
    public final String url;

    public PendingPing(int kind, long queuedAt, String sourceId, String url) {
        this.kind = kind;
        this.queuedAt = queuedAt;
        this.sourceId = sourceId;
        this.url = url;
    }
}
