/*
 * Half-open bounds of one diff subproblem: a size is the end minus the start, so oldStart 2 and
 * oldEnd 5 give oldSize 3, and an empty side gives 0.
 */
package app.core;

/**
 * A part of two lists that a diff still has to compare: old positions oldStart to oldEnd and new
 * positions newStart to newEnd, ends excluded.
 */
public final class DiffRange {
    public int oldStart;
    public int oldEnd;
    public int newStart;
    public int newEnd;

    public int oldSize() {
        return oldEnd - oldStart;
    }

    public int newSize() {
        return newEnd - newStart;
    }
}
