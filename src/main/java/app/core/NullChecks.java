/*
 * Static checks that throw at the first null and trim their own frames from the stack trace, so
 * the top frame names the caller. Each check builds its exception, calls sanitizeStackTrace with
 * this class's name, and only then throws.
 */
package app.core;

import java.util.Arrays;

/**
 * The null checks that compiled Kotlin code makes: a failing check throws NullPointerException
 * (or IllegalStateException for a checked expression), with the frames of this class removed from
 * the stack trace so it points at the caller.
 */
public final class NullChecks {
    private NullChecks() {
    }

    /** The message for a parameter that was null. */
    public static String parameterMessage(String name) {
        // Example: the name "url" gives "Parameter specified as non-null is null: parameter url".
        return "Parameter specified as non-null is null: parameter " + name;
    }

    /** Throws when the parameter is null. */
    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) {
            NullPointerException e = new NullPointerException(parameterMessage(name));
            // Example: a trace starting with NullChecks.checkNotNullParameter and then Foo.load is
            // cut so that it starts at Foo.load.
            sanitizeStackTrace(e, NullChecks.class.getName());
            throw e;
        }
    }

    /** Throws when the value is null. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            NullPointerException e = new NullPointerException();
            sanitizeStackTrace(e, NullChecks.class.getName());
            throw e;
        }
    }

    /** Throws when the value of the named expression is null. */
    public static void checkNotNull(String expression, Object value) {
        if (value == null) {
            IllegalStateException e = new IllegalStateException(expression + " must not be null");
            sanitizeStackTrace(e, NullChecks.class.getName());
            throw e;
        }
    }

    /** Returns the value, throwing when it is null. */
    public static <T> T requireNonNull(T value) {
        // Both this method and checkNotNull are frames of this class, so both are removed and the
        // trace starts at the caller of requireNonNull.
        checkNotNull(value);
        return value;
    }

    /** Throws when the element at the index is null. */
    public static void checkElementNotNull(int index, Object element) {
        if (element == null) {
            throw new NullPointerException("at index " + index);
        }
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal; otherwise first.equals decides, so the equals method of a non-null
        // first value must handle null.
        return first == null ? second == null : first.equals(second);
    }

    /** Drops the leading frames that belong to the given class. */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int start = 0;
        // Stops at the first frame of another class, so frames of this class deeper in the trace
        // are kept; a trace made only of such frames ends up empty.
        while (start < trace.length && className.equals(trace[start].getClassName())) {
            start++;
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, start, trace.length));
        return throwable;
    }
}
