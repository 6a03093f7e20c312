/*
 * Compares objects by the order its kind selects; only kind 9 is defined, and any other kind
 * throws on each comparison.
 */
package app.core;

import java.util.Comparator;

/**
 * A comparator whose order is chosen by kind. Kind 9 orders songs ({@link AudioItem}) by title,
 * ignoring case, with untitled songs last.
 */
public final class ComparatorFunction implements Comparator<Object> {
    public final int kind;

    public ComparatorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 9: {
                String a = ((AudioItem) first).title;
                String b = ((AudioItem) second).title;
                if (a == null || b == null) {
                    // A null title sorts after a non-null one: (null, "a") returns 1, ("a", null)
                    // returns -1, and two nulls are equal.
                    return a == null ? (b == null ? 0 : 1) : -1;
                }
                return a.compareToIgnoreCase(b);
            }
            default:
                // The constructor accepts any kind, so an unknown one fails only when compare is
                // first called.
                throw new IllegalStateException("No order of kind " + kind);
        }
    }
}
