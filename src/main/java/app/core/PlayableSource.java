/*
 * Holds one media3 MediaSource; PlayerHolder.SourceFactory.createMediaSource returns these.
 */
package app.core;

import androidx.media3.exoplayer.source.MediaSource;

/**
 * The media source that plays one playlist item (media3's MediaSource).
 */
public final class PlayableSource {
    public final MediaSource source;

    public PlayableSource(MediaSource source) {
        this.source = source;
    }
}
