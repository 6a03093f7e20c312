/*
 * A contract for seek maps: whether seeking and live playback apply, the duration, and the pair of
 * targets around a requested time.
 */
package app.core;

/** A map from times to positions in a media file, for seeking. */
public interface SeekSource {
    boolean isSeekable();

    boolean isLive();

    /** The seek points nearest to the given time. */
    SeekTargets getSeekPoints(long timeUs);

    /** The media's duration, or the unset time when it is not known. */
    long getDurationUs();
}
