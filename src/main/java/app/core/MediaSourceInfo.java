/*
 * Pairs a playlist entry's media source with its timeline as two untyped final fields, set once by
 * the constructor; callers cast them to what they need.
 */
package app.core;

/**
 * A playlist entry as the player keeps it: its media source and the timeline known for it so far.
 */
public final class MediaSourceInfo {
    public final Object mediaSource;
    public final Object timeline;

    public MediaSourceInfo(Object mediaSource, Object timeline) {
        this.mediaSource = mediaSource;
        this.timeline = timeline;
    }
}
