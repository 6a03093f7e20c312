/*
 * Wraps a SparseBooleanArray, which keeps keys in ascending order, so get(index) walks the flags
 * from smallest to largest; hasFlag answers false for absent keys.
 */
package app.core;

import android.util.SparseBooleanArray;

/**
 * A set of int flags kept sorted in a SparseBooleanArray.
 */
public final class FlagSet {
    public final SparseBooleanArray flags;

    public FlagSet(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public boolean hasFlag(int flag) {
        return flags.get(flag);
    }

    /** The flag at position index, in ascending order. */
    public int get(int index) {
        return flags.keyAt(index);
    }

    public int size() {
        return flags.size();
    }
}
