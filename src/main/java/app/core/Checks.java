/*
 * Gathers static guards that throw a specific exception with a fixed message when a condition
 * fails, plus a few unrelated helpers. Many methods are aliases that only forward to one core
 * check, so the message text lives in checkNotNullParameter, checkNotNullExpressionValue and a few
 * others, and changing a core method changes every alias. Null checks throw NullPointerException,
 * argument checks IllegalArgumentException, state checks IllegalStateException, and hardAssert
 * AssertionError. The last helpers hand composition and navigation work on to SaveableState and
 * NavHosts.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

/**
 * Argument, state and null checks shared by the whole app, with the helpers that go with them:
 * null-safe equality, exception builders and small collection conversions.
 */
public final class Checks {

    private Checks() {
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object first, Object second) {
        // Null equals only null; otherwise first's own equals decides, so argument order can
        // matter when equals is not symmetric.
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    public static String stringPlus(String text, Object other) {
        // Plain string concatenation, so a null on either side prints as "null": stringPlus(null,
        // 1) gives "null1".
        return text + other;
    }

    /** Throws when reference is null, naming it in the message. */
    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        // Returns the argument so the check can sit inside an expression.
        return reference;
    }

    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            // For name "id" the message reads "id must not be null".
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void notNull(String name, Object value) {
        checkNotNull(name, value);
    }

    public static void checkNotNullNamed(String name, Object value) {
        checkNotNull(name, value);
    }

    public static void requireNonNull(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static Object requireNotNull(Object value) {
        if (value == null) {
            // Throws IllegalArgumentException rather than NullPointerException, unlike the named
            // forms that share its name.
            throw new IllegalArgumentException("Required value was null.");
        }
        return value;
    }

    public static void requireNotNull(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    /** A parameter that must not be null, named in the exception. */
    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) {
            // For name "id" the message is "Parameter specified as non-null is null: id"; every
            // parameter alias below shares this text.
            throw new NullPointerException(parameterMessage(name));
        }
    }

    public static void checkParam(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void checkParameter(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void checkParameterNotNull(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void requireParameter(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void checkNotNullArgument(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static String parameterMessage(String name) {
        return "Parameter specified as non-null is null: " + name;
    }

    /** An expression (such as a platform call) whose value must not be null. */
    public static void checkNotNullExpressionValue(String expression, Object value) {
        if (value == null) {
            // Same wording as checkNotNull(name, value), but the text names the expression that
            // produced the value.
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNullExpression(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }

    public static void checkExpression(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }

    public static void checkExpressionNotNull(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }

    public static void checkNotNullValue(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }

    public static void checkResult(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /** A failed state check formats the message with arg in place of %s. */
    public static void checkState(Object arg, String format, boolean expression) {
        if (!expression) {
            // Every %s is replaced, not only the first, and a null arg prints as "null": "bad %s"
            // with arg 3 gives "bad 3".
            throw new IllegalStateException(format.replace("%s", String.valueOf(arg)));
        }
    }

    public static void check(boolean expression) {
        if (!expression) {
            throw new IllegalStateException("Check failed.");
        }
    }

    public static void check(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void check(String message, boolean expression) {
        // Only the argument order differs; behaviour matches check(expression, message).
        check(expression, message);
    }

    /** An internal assertion; the message is formatted with args like String.format. */
    public static void hardAssert(boolean condition, String format, Object... args) {
        if (!condition) {
            // The message is formatted only on failure, and Locale.US keeps digits and separators
            // the same on every device.
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(Locale.US, format, args));
        }
    }

    public static void checkIndex(int index, int size) {
        // Valid indices are 0 to size - 1, so a size of 0 rejects every index.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        // The range is half-open, so toIndex may equal size; bounds are tested before order, so
        // fromIndex -1 with toIndex -2 reports out-of-bounds rather than the order error.
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            // 3 to 2 in a size of 5 passes the bounds test and fails here; an empty range such as
            // 2 to 2 passes both.
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        // Zero passes, and the value comes back so it can be checked and assigned in one step.
        return value;
    }

    public static void checkElementNotNull(int index, Object element) {
        if (element == null) {
            throw new NullPointerException("at index " + index);
        }
    }

    public static void checkElementsNotNull(Object[] elements, int length) {
        // Only the first length entries are checked, and the reported index is the first null
        // found; a length beyond the array ends in ArrayIndexOutOfBoundsException.
        for (int i = 0; i < length; i++) {
            checkElementNotNull(i, elements[i]);
        }
    }

    /** A function object must take arity arguments. */
    public static void checkFunctionArity(int arity, Object function) {
        if (function instanceof kotlin.jvm.internal.FunctionBase
                && ((kotlin.jvm.internal.FunctionBase) function).getArity() != arity) {
            throw new ClassCastException(function.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function" + arity);
        }
    }

    public static void checkMainThread() {
        // A thread with no looper gets null here, which never equals the main looper, so it fails
        // too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    /** Makes sure the app's Firebase core exists before settings are written. */
    public static void ensureInitialized(Context context) {
        FirebaseCore.initialize(context);
    }

    /** A lateinit property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        // For "adapter" the message reads "lateinit property adapter has not been initialized".
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void failUninitialized(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Drops the stack frames of the named helper class from the exception's trace. */
    public static Throwable attachCallSite(Throwable throwable, String helperClassName) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int keep = 0;
        // The loop runs to the end, so keep marks the last frame of the helper anywhere in the
        // trace.
        for (int i = 0; i < trace.length; i++) {
            if (helperClassName.equals(trace[i].getClassName())) {
                keep = i + 1;
            }
        }
        // The trace Helper, Helper, Caller, Main gives keep 2 and leaves Caller, Main; with no
        // helper frame, keep stays 0 and the trace is unchanged. The throwable is changed in place
        // and returned.
        throwable.setStackTrace(Arrays.copyOfRange(trace, keep, trace.length));
        return throwable;
    }

    /** 1 for an image file name, 2 for a video, 0 for anything else. */
    public static int mediaTypeOf(String fileName) {
        // Only the suffix counts, ignoring case: "PHOTO.JPG" gives 1, "clip.MKV" gives 2, and a
        // name without a listed extension gives 0. A null name throws NullPointerException.
        String lower = fileName.toLowerCase(Locale.US);
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                || lower.endsWith(".webp") || lower.endsWith(".gif")) {
            return 1;
        }
        if (lower.endsWith(".mp4") || lower.endsWith(".webm") || lower.endsWith(".3gp") || lower.endsWith(".mkv")) {
            return 2;
        }
        return 0;
    }

    public static Object[] collectionToArray(Collection collection) {
        return collection.toArray();
    }

    public static Object[] collectionToTypedArray(Collection collection, Object[] array) {
        // Follows Collection.toArray(T[]): the given array is filled when it is large enough,
        // otherwise a new array of its runtime type is returned.
        return collection.toArray(array);
    }

    /** The build-URL stage of a signal request; its provider hands out the stage. */
    public static final Provider2 buildUrlProvider = () -> SignalStage.BUILD_URL;

    /**
     * A value remembered by the composition and kept in the saved instance state: restored with
     * the saver's restore side (its y) when the screen comes back, else made by init.
     */
    public static Object rememberSaveable(Object[] inputs, Mapper2 saver, Supplier2 init, UiComposer composer,
            int changed, int mask) {
        return SaveableState.remember(saver, init, composer);
    }

    /** The navigation host: composes the start destination of the graph that builder makes. */
    public static void navHost(ContextHolder controller, Object startDestination, Object modifier, Object alignment,
            Object route, Object enterTransition, Object exitTransition, Function1 builder, UiComposer composer,
            int changed) {
        NavHosts.navHost(controller, builder, composer);
    }
}
