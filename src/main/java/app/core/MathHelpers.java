/*
 * Static long helpers for clamping and for binary search in sorted tables.
 */
package app.core;

/** Small numeric helpers for the extractors' seek tables. */
public final class MathHelpers {

    private MathHelpers() {
    }

    /** The value limited to min..max. */
    public static long clamp(long value, long min, long max) {
        // Expects min <= max; when min is larger, the result is always min.
        return Math.max(min, Math.min(value, max));
    }

    /**
     * The index of the last entry of the sorted array that is not greater than value. When every
     * entry is greater, that is -1, or 0 when stayInBounds is set.
     */
    public static int floorIndex(long[] array, long value, boolean stayInBounds) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint right even when low + high overflows int.
            int mid = (low + high) >>> 1;
            if (array[mid] <= value) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        // On exit, high is the last index holding a value <= value, the last of a run of equal
        // entries. For {10, 20}, 15 gives 0 and 5 gives -1, or 0 with stayInBounds; an empty array
        // gives -1, or 0.
        return stayInBounds ? Math.max(0, high) : high;
    }
}
