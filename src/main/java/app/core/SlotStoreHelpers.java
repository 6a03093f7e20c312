/*
 * Indexes a flat int array in which each group takes a fixed run of five ints, and gives a single
 * way to abort when the table changes during a read.
 */
package app.core;

import java.util.ConcurrentModificationException;

/**
 * Reads the fields of a group in a SlotStore's groups array, and reports a table changed while it
 * was being read.
 */
public final class SlotStoreHelpers {
    /** Ints kept for each group. */
    public static final int GROUP_FIELDS = 5;
    /** Offset of the group's size, in groups, counting the group itself. */
    public static final int SIZE_OFFSET = 3;

    private SlotStoreHelpers() {
    }

    /** The size of the group at index: the group itself and all the groups nested in it. */
    public static int groupSize(int[] groups, int index) {
        // Each group takes five ints, so the size of group 2 is read at 2*5+3 = 13.
        return groups[index * GROUP_FIELDS + SIZE_OFFSET];
    }

    /**
     * Always throws an unchecked ConcurrentModificationException and never returns normally.
     */
    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }
}
