/*
 * Answers position lookups by scanning the runs of a finished diff in order, which costs time in
 * proportion to the number of runs.
 */
package app.core;

import java.util.List;

/**
 * The result of a diff of two item lists: the runs of matching items, sorted by old position,
 * which map an old position to the new position of the same item. Moved items are not looked
 * for, so an item off the runs counts as removed.
 */
public final class ScriptBuilder {
    public final List diagonals;

    /** The matcher and the search's two scratch arrays are not needed once the runs are known. */
    public ScriptBuilder(Matcher matcher, List diagonals, int[] forward, int[] backward) {
        this.diagonals = diagonals;
    }

    /** The new position of the item at oldPosition, or -1 when the new list does not keep it. */
    public int convertOldPosition(int oldPosition) {
        for (Object next : diagonals) {
            Diagonal diagonal = (Diagonal) next;
            // A run starting at old x with size n covers old positions x to x+n-1. For example,
            // x=3, y=5 and size 4 map old position 4 to 5+4-3=6.
            if (oldPosition >= diagonal.x && oldPosition < diagonal.x + diagonal.size) {
                return diagonal.y + oldPosition - diagonal.x;
            }
        }
        // Also reached when there are no runs, so with an empty diff every old position counts as
        // removed.
        return -1;
    }
}
