/*
 * Chooses one of several orderings by kind and casts both arguments to the type that kind expects.
 * An unknown kind throws only when compare is called, not when the comparator is made, and an
 * argument of the wrong type throws ClassCastException.
 */
package app.core;

import java.util.Comparator;

/**
 * The app's comparators, one class told apart by {@code kind}:
 * 0 and 1 order usage entries (String arrays of value, use count, last-use time) most used first,
 * the most recent first among equal counts; 17 and 18 order IndexedRange by index, descending and
 * ascending; 23 orders messages by their time (Message.getWhen), earliest first; 26 orders longs
 * largest first, so that a bounded priority queue keeps the smallest;
 * 28 orders editor items by their view index, the stacking order.
 */
public final class Comparator2 implements Comparator<Object> {
    public final int kind;

    public Comparator2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 0:
            case 1: {
                String[] a = (String[]) first;
                String[] b = (String[]) second;
                // Arguments are swapped, so larger numbers sort first: counts 5 and 3 make the
                // count-5 entry come first, and a tie falls to the last-use time, compared the
                // same way.
                int byCount = Long.compare(parse(b[1]), parse(a[1]));
                return byCount != 0 ? byCount : Long.compare(parse(b[2]), parse(a[2]));
            }
            case 17:
                // Swapped arguments give descending order, for example indexes 7, 4, 1.
                return Integer.compare(((IndexedRange) second).index, ((IndexedRange) first).index);
            case 18:
                return Integer.compare(((IndexedRange) first).index, ((IndexedRange) second).index);
            case 23:
                return Long.compare(((android.os.Message) first).getWhen(), ((android.os.Message) second).getWhen());
            case 26:
                // The reversed order puts the largest value at a PriorityQueue's head, so removing
                // the head drops the largest.
                return Long.compare((Long) second, (Long) first);
            case 28:
                return Integer.compare(((BaseItemDTO) first).getViewIndex(), ((BaseItemDTO) second).getViewIndex());
            default:
                throw new IllegalStateException("no comparator of kind " + kind);
        }
    }

    /** A stored number, 0 when the text is not one. */
    private static long parse(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
