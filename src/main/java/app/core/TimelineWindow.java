/*
 * Plain mutable state of one timeline item, written directly by its users. durationUs starts as
 * C.TIME_UNSET until a duration is set, and isSeekable just reports the seekable field.
 */
package app.core;

import androidx.media3.common.C;

/**
 * What the player knows of one item of its timeline: its duration and default position, whether
 * it can seek, is live (dynamic) or is only a placeholder until the media is prepared.
 */
public final class TimelineWindow {
    public long durationUs = C.TIME_UNSET;
    /** Where the item starts playing by default, in microseconds. */
    public long defaultPositionUs;
    public boolean seekable;
    public boolean isDynamic;
    public boolean isPlaceholder;

    public boolean isSeekable() {
        return seekable;
    }
}
