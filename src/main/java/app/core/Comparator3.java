/*
 * Sorts HashEntry objects from the largest value down to the smallest.
 */
package app.core;

import java.util.Comparator;

/**
 * Orders hash entries (kind 5) with the larger hash first, so that a bounded priority queue keeps
 * the smallest hashes and its head is the largest of them.
 */
public final class Comparator3 implements Comparator<Object> {
    public final int kind;

    public Comparator3(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        // The arguments are swapped to reverse the order: values 3 and 7 give Long.compare(7, 3) =
        // 1, so 7 sorts first.
        return Long.compare(((HashEntry) second).value, ((HashEntry) first).value);
    }
}
