/*
 * An immutable choice of start time and output mode for the cues a subtitle parser hands on.
 */
package app.core;

import androidx.media3.common.C;

/**
 * Which cues a subtitle parser hands on: from the given start time on, and with outputAllCues
 * also those before it afterwards. {@link #ALL} has no start time: every cue, in order.
 */
public final class Options2 {
    /**
     * Uses C.TIME_UNSET with outputAllCues false, which means no start time.
     */
    public static final Options2 ALL = new Options2(C.TIME_UNSET, false);

    /** The start time in microseconds, or -9223372036854775807 (C.TIME_UNSET) for none. */
    public final long startTimeUs;
    /**
     * When true, cues before the start time are handed on after those from it on.
     */
    public final boolean outputAllCues;

    public Options2(long startTimeUs, boolean outputAllCues) {
        this.startTimeUs = startTimeUs;
        this.outputAllCues = outputAllCues;
    }
}
