/*
 * Pairs a list of items with the offsets that end each one.
 */
package app.core;

import java.util.List;

/**
 * Items with the ascending end offsets that split them.
 */
public final class OffsetTable {
    public final int[] offsets;
    public final List<?> items;

    public OffsetTable(int[] offsets, List<?> items) {
        // Both the array and the list are kept by reference, not copied, so later changes by the
        // caller show here.
        this.offsets = offsets;
        this.items = items;
    }
}
