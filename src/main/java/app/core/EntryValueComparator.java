/*
 * Compares map entries only by their values, through the given comparator; keys play no part, so
 * two entries with equal values compare as 0 whatever their keys are.
 */
package app.core;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map entries by their values, with the given comparator.
 */
public final class EntryValueComparator implements Comparator<Map.Entry> {
    public final int kind;
    public final Comparator comparator;

    public EntryValueComparator(int kind, Comparator comparator) {
        this.kind = kind;
        this.comparator = comparator;
    }

    @Override
    public int compare(Map.Entry first, Map.Entry second) {
        // For example, with natural ordering, values 3 and 7 give a negative result, placing the
        // entry with 3 first.
        return comparator.compare(first.getValue(), second.getValue());
    }
}
