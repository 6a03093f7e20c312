/*
 * Mixes static string helpers that mirror Kotlin runtime behaviour with two composable stubs that
 * only open and close one group each. trimIndent works on the text line by line. Subclasses feed
 * measured text in through measureChunk.
 */
package app.core;

/**
 * String helpers of compiled Kotlin code (concatenation, null-safe equality, margin trimming), the
 * rounding of a measured text size, and the selection handle and cursor composables of a text
 * list. A subclass measures text chunk by chunk through {@link #measureChunk(String)}.
 */
public abstract class Strings {

    /** Takes one chunk of the text being measured. */
    public abstract void measureChunk(String chunk);

    /** The prefix followed by the value. */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** A measured size in pixels, rounded up to whole pixels. */
    public static int toInt(float size) {
        // Rounding up means 12.1 becomes 13, while -1.5 becomes -1.
        return (int) Math.ceil(size);
    }

    /**
     * Drops blank first and last lines, and on each other line the blank margin up to and
     * including the first '|'; lines without such a margin stay as they are.
     */
    public static String trimIndent(String text) {
        // The -1 limit keeps trailing empty strings, so a text that ends in a newline yields a
        // final blank line to drop.
        String[] lines = text.split("\n", -1);
        StringBuilder result = new StringBuilder();
        int first = 0;
        int last = lines.length - 1;
        // The first line is dropped only when there is more than one line; a lone blank line is
        // removed by the last-line check instead, which gives empty text.
        if (last > 0 && lines[first].trim().isEmpty()) {
            first++;
        }
        if (last >= first && lines[last].trim().isEmpty()) {
            last--;
        }
        for (int index = first; index <= last; index++) {
            String line = lines[index];
            String margin = line.trim();
            int bar = line.indexOf('|');
            // Example: the lines blank, "  |a", "  |b", blank give a and b joined by one newline.
            if (margin.startsWith("|") && bar >= 0) {
                line = line.substring(bar + 1);
            }
            if (index > first) {
                result.append('\n');
            }
            result.append(line);
        }
        return result.toString();
    }

    /**
     * The selection handles of the list's text. The plain composer of this build keeps no nodes,
     * so the handles take their group and draw nothing.
     */
    public static void showHandles(ListState listState, boolean show, Composer composer, int changed) {
        // The group is opened and closed as a pair here, and its key depends on show, so the shown
        // and hidden states get separate groups.
        composer.startGroup(show ? 1 : 0);
        composer.end(false);
    }

    /** The cursor of the list's text; as with the handles, it takes its group only. */
    public static void showCursor(ListState listState, Composer composer, int changed) {
        composer.startGroup(2);
        composer.end(false);
    }
}
