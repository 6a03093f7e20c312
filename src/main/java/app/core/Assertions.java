/*
 * A static set of guard methods. check, hardAssert and fail throw AssertionError for broken
 * invariants; the checkArgument aliases throw IllegalArgumentException; checkState throws
 * IllegalStateException. The null and index checks return their input, so they can be used inline.
 * Two unrelated helpers also live here: a focus-mode name mapper and an icon button that forwards
 * to Buttons.
 */
package app.core;

import java.util.Locale;

/**
 * Checks of arguments, state and internal invariants, each throwing its usual exception when the
 * condition does not hold; fail always throws. Formatted messages use String.format.
 */
public final class Assertions {
    private Assertions() {
    }

    private static String format(String message, Object... args) {
        // Arguments are formatted only when present, so a message with a literal percent sign and
        // no arguments comes back untouched; Locale.ROOT keeps number formatting the same under
        // every device locale.
        return args == null || args.length == 0 ? message : String.format(Locale.ROOT, message, args);
    }

    /** An internal invariant: throws AssertionError with the formatted message when false. */
    public static void check(boolean condition, String message, Object... args) {
        if (!condition) {
            // fail throws by itself, so this throw is never reached; the throw keyword only marks
            // the path as ending here.
            throw fail(message, args);
        }
    }

    public static void hardAssert(boolean condition, String message) {
        // No format arguments are passed, so the message is used literally.
        check(condition, message);
    }

    /** Always throws an AssertionError with the formatted message; returned for use with throw. */
    public static AssertionError fail(String message, Object... args) {
        throw new AssertionError("INTERNAL ASSERTION FAILED: " + format(message, args));
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * The same check with the parameters in reversed order, as are checkWithMessage and require.
     */
    public static void checkArgument(String message, boolean condition) {
        checkArgument(condition, message);
    }

    public static void checkCondition(boolean condition) {
        checkArgument(condition);
    }

    public static void checkWithMessage(String message, boolean condition) {
        checkArgument(condition, message);
    }

    public static void require(String message, boolean condition) {
        checkArgument(condition, message);
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkStateFormatted(Object arg, String message, Object condition) {
        // The condition arrives as an Object: anything other than Boolean.TRUE, null included,
        // throws. The message is formatted with arg as its only argument.
        if (!(condition instanceof Boolean) || !((Boolean) condition)) {
            throw new IllegalStateException(format(message, arg));
        }
    }

    /** Returns value, or throws NullPointerException naming it when null. */
    public static <T> T checkNotNull(String name, T value) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }

    public static <T> T notNull(String name, T value) {
        return checkNotNull(name, value);
    }

    /** Returns index, or throws IndexOutOfBoundsException when it is not in 0..size-1. */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            // For example, index 3 with size 3 gives "index 3 out of 0..2"; with size 0 the range
            // reads 0..-1.
            throw new IndexOutOfBoundsException("index " + index + " out of 0.." + (size - 1));
        }
        return index;
    }

    /** The Camera.Parameters focus-mode string of a focus mode constant. */
    public static String toFocusModeString(Object mode) {
        // Enum constants map by name and anything else by its string form, so null becomes "null"
        // and falls to the lower-casing default.
        String name = mode instanceof Enum ? ((Enum<?>) mode).name() : String.valueOf(mode);
        switch (name) {
            case "FIXED":
                return "fixed";
            case "AUTO":
                return "auto";
            case "CONTINUOUS":
            case "CONTINUOUS_PICTURE":
                return "continuous-picture";
            case "CONTINUOUS_VIDEO":
                return "continuous-video";
            case "INFINITY":
                return "infinity";
            case "MACRO":
                return "macro";
            case "EDOF":
                return "edof";
            default:
                // Unknown names fall back to their lower-case form, for example RED_EYE to
                // red_eye.
                return name.toLowerCase(Locale.ROOT);
        }
    }

    /** An icon button: a tap calls onClick; content draws the icon. */
    public static void iconButton(ThumbnailSource onClick, Modifier modifier, boolean enabled, Object colors,
            ComposableLambda content, Composer composer, int changed, int mask) {
        // Bit value 4 of mask forces enabled to true; colors, changed and the other mask bits are
        // not passed on.
        Buttons.iconButton(onClick, modifier, (mask & 4) != 0 || enabled, content, composer);
    }
}
