/*
 * Wraps one media3 MediaItem in a final field so the playlist can hold it as its own item type.
 */
package app.core;

import androidx.media3.common.MediaItem;

/**
 * One item of the player's playlist (media3's MediaItem).
 */
public final class MediaSourceItem {
    public final MediaItem mediaItem;

    public MediaSourceItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
