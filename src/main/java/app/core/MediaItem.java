/*
 * Holds an id and an optional period key, both fixed once the item is made.
 */
package app.core;

/**
 * A media item the player plays, with the key of the period it plays in (null when none).
 */
public final class MediaItem {
    public final String mediaId;
    public final EventKey periodKey;

    public MediaItem(String mediaId, EventKey periodKey) {
        this.mediaId = mediaId;
        this.periodKey = periodKey;
    }
}
