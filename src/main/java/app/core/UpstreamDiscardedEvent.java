/*
 * Immutable event holding the event time and the media load data; every instance passes the same
 * kind, 1004, to KindedEvent.
 */
package app.core;

/**
 * Loaded media was discarded upstream.
 */
public final class UpstreamDiscardedEvent extends KindedEvent {
    public final EventBatch eventTime;
    public final MediaLoadData mediaLoadData;

    public UpstreamDiscardedEvent(EventBatch eventTime, MediaLoadData mediaLoadData) {
        super(1004);
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }
}
