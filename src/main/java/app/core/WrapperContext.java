/*
 * Declares only the three queries, with no state or defaults; how seeking works is left to each
 * implementer.
 */
package app.core;

/**
 * The seek map of a media stream: whether it can seek, how long it lasts, and the stream
 * positions around a time to seek to.
 */
public interface WrapperContext {

    boolean isSeekable();

    long getDurationUs();

    /** The seek points at or around the time: one point for an exact hit, else the two around it. */
    Interval getSeekPoints(long timeUs);
}
