/*
 * Each method maps a text offset to a nearby boundary offset, so callers must test every result
 * for -1 before using it.
 */
package app.core;

/**
 * Finds the segment boundaries around an offset in a text; -1 when there is none.
 */
public interface SegmentFinder {
    int preceding(int offset);

    int following(int offset);

    int precedingWithPrevious(int offset);

    int followingWithNext(int offset);
}
