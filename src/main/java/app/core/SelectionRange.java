/*
 * Decodes the packed range, taking the start by arithmetic shift and the end by mask; for example
 * (3L << 32) | 8 gives start 3 and end 8.
 */
package app.core;

/**
 * A text selection packed into a long: the start in the high 32 bits, the end in the low ones.
 */
public final class SelectionRange {

    private SelectionRange() {
    }

    public static int start(long range) {
        return (int) (range >> 32);
    }

    public static int end(long range) {
        return (int) (range & 0xFFFFFFFFL);
    }
}
