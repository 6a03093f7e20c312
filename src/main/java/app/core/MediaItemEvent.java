/*
 * An event that keeps its kind in the KindedEvent base and adds the EventBatch given as its time,
 * together with the media item the player moved to.
 */
package app.core;

/**
 * The player moved to another media item, stamped with the event time.
 */
public final class MediaItemEvent extends KindedEvent {
    public final EventBatch eventTime;
    public final MediaItem mediaItem;

    public MediaItemEvent(EventBatch eventTime, int kind, MediaItem mediaItem) {
        super(kind);
        this.eventTime = eventTime;
        this.mediaItem = mediaItem;
    }
}
