/*
 * Bundles a cue list with its start and duration. It works out the end once, at construction, and
 * keeps the end unset whenever either input is unset.
 */
package app.core;

import androidx.media3.common.C;
import java.util.List;

/**
 * A batch of subtitle cues with the time they start at and how long they show, in microseconds;
 * an unknown time is -9223372036854775807 (C.TIME_UNSET).
 */
public final class TimedCues {
    public final List cues;
    public final long startTimeUs;
    public final long durationUs;
    /**
     * For example, a start of 2,000,000 and a duration of 500,000 give an end of 2,500,000.
     */
    public final long endTimeUs;

    public TimedCues(long startTimeUs, long durationUs, List cues) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        // The end is unknown when either the start or the duration is.
        this.endTimeUs = (startTimeUs == C.TIME_UNSET || durationUs == C.TIME_UNSET)
                ? C.TIME_UNSET : startTimeUs + durationUs;
    }
}
