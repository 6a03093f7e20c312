/*
 * Records a media load: its data and track type, the chosen format with the reason for choosing
 * it, and the media span it covers in milliseconds. MediaEventListener receives one when a
 * period's format changes.
 */
package app.core;

/**
 * What a media load carried: the type of its track, the format, why that format was chosen and
 * the media times it covers.
 */
public final class MediaLoadInfo {
    public final int dataType;
    public final int trackType;
    public final TrackFormat format;
    public final int selectionReason;
    public final long mediaStartTimeMs;
    public final long mediaEndTimeMs;

    public MediaLoadInfo(int dataType, int trackType, TrackFormat format, int selectionReason, long mediaStartTimeMs, long mediaEndTimeMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.format = format;
        this.selectionReason = selectionReason;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
    }
}
