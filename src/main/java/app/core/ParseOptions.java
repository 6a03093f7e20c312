/*
 * Holds a start time in microseconds and whether every cue should be reported regardless of it.
 * Both are fixed at construction.
 */
package app.core;

/**
 * Which cues a subtitle parse reports: from the start time on, or all (-9223372036854775807, unset).
 */
public final class ParseOptions {
    public final long startTimeUs;
    public final boolean outputAllCues;

    public ParseOptions(long startTimeUs, boolean outputAllCues) {
        this.startTimeUs = startTimeUs;
        this.outputAllCues = outputAllCues;
    }
}
