package app.core;

/**
 * What the player knows of one item of its timeline: its duration, whether it can seek, is live
 * (dynamic) or is only a placeholder until the media is prepared.
 */
public final class TimelineWindow {
    public long durationUs = -9223372036854775807L;
    public boolean seekable;
    public boolean isDynamic;
    public boolean isPlaceholder;

    public boolean isSeekable() {
        return seekable;
    }
}
