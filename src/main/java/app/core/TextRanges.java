/*
 * Gives the lower and upper offsets of a packed selection, so a backwards range 9..4 yields min 4
 * and max 9.
 */
package app.core;

/**
 * Reads a text range packed into a long as in {@link SelectionRange}, whichever end comes first.
 */
public final class TextRanges {

    private TextRanges() {
    }

    public static int min(long range) {
        return Math.min(SelectionRange.start(range), SelectionRange.end(range));
    }

    public static int max(long range) {
        return Math.max(SelectionRange.start(range), SelectionRange.end(range));
    }
}
