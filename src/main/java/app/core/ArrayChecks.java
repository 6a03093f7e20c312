/*
 * A static helper that scans an array's leading elements and returns the same array when none of
 * them is null.
 */
package app.core;

/**
 * Checks on the arrays that fixed lists are built from.
 */
public final class ArrayChecks {

    private ArrayChecks() {
    }

    /** Throws NullPointerException naming the index of the first null among the first length. */
    public static Object[] checkElementsNotNull(Object[] elements, int length) {
        // Only indices below length are checked; for example, {a, b, null} with length 2 passes.
        for (int i = 0; i < length; i++) {
            if (elements[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return elements;
    }
}
