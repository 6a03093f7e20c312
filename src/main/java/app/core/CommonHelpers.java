/*
 * Two stateless helpers that do not check their input.
 */
package app.core;

/**
 * Small shared helpers: the ordinal of a one-based state code, and appending a number with its
 * closing text.
 */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    /**
     * The zero-based ordinal of a one-based state code; for a view's state, 1 removed, 2 visible,
     * 3 gone and 4 invisible give 0 to 3.
     */
    public static int ordinalOf(int code) {
        // No range check: a code of 0 gives -1.
        return code - 1;
    }

    /** Appends the value and then the suffix, and returns the whole text. */
    public static String appendWithSuffix(int value, String suffix, StringBuilder builder) {
        // Writes into the caller's builder, which keeps the text; 5 and "px" on an empty builder
        // give "5px".
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
