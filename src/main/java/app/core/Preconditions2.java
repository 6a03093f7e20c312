/*
 * Static helpers with no shared state: each check either returns its argument unchanged or throws,
 * so a check and an assignment can be one expression. parseLongMap and the abstract toMap are
 * meant to round-trip a position-keyed map through its text form. The constants and factories are
 * plain values, read at the point of use.
 */
package app.core;

import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

import kotlin.coroutines.Continuation;

/**
 * Argument and state checks, logging of warnings, and a few shared constants that the app's
 * classes use: the fast scroller's popup styles, the node order of a depth-sorted set, the
 * camera's aspect-ratio filter and the mapping of a focus direction onto the View constants.
 *
 * <p>Subclasses turn their values into a map keyed by position ({@link #toMap()});
 * {@link #parseLongMap(String)} reads such a map back from its text form.
 */
public abstract class Preconditions2 {

    /** The fast scroller's popup style of the font list: the popup as its layout made it. */
    public static final PopupStyle DEFAULT_STYLE = PopupStyles.DEFAULT;

    /** The fast scroller's popup style of the song list: the popup as its layout made it. */
    public static final PopupStyle SECTION_INDEXER = PopupStyles.DEFAULT;

    /**
     * The order of a depth-sorted set of nodes: by identity, so that each node has one place and
     * a node can be found and removed again.
     */
    public static final Comparator COMPARATOR = (first, second) -> {
        int a = System.identityHashCode(first);
        int b = System.identityHashCode(second);
        // Compares with less-than rather than by subtraction, which could overflow for hash codes
        // of opposite sign.
        return a < b ? -1 : (a == b ? 0 : 1);
    };

    /** The values by position, key 0 first. */
    public abstract HashMap toMap();

    /**
     * A null value throws NullPointerException with a fixed text; any other value is returned as
     * given.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /**
     * The message comes first here but last in checkNotEmpty, so watch the argument order when
     * switching between them.
     */
    public static <T> T checkNotNull(String message, T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both throw IllegalArgumentException; text of
     * spaces only passes.
     */
    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static String checkNotEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /**
     * The message comes first; a false expression throws IllegalStateException.
     */
    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /** Throws unless 0 <= index < size. */
    public static int checkElementIndex(int index, int size) {
        // Guava throws IndexOutOfBoundsException when the index is out of range and otherwise
        // returns the index, e.g. (2, 3) returns 2 and (3, 3) throws.
        return com.google.common.base.Preconditions.checkElementIndex(index, size);
    }

    /** Throws unless 0 <= start <= end <= size. */
    public static void checkPositionIndexes(int start, int end, int size) {
        // Guava throws IndexOutOfBoundsException when the range is out of bounds; start equal to
        // end is an allowed empty range.
        com.google.common.base.Preconditions.checkPositionIndexes(start, end, size);
    }

    /** Throws unless the caller runs on the main thread. */
    public static void checkMainThread(String message) {
        // Compares Looper objects; on a thread with no looper myLooper is null, which also fails
        // the check.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warnWithCause(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    /**
     * Reads the text form of a map of longs keyed by position, such as "{0=12, 1=-1, 2=7}".
     * Null or empty text, or text that is not such a map, gives null.
     */
    public static HashMap parseLongMap(String text) {
        // Only null or "" return early; text of spaces trims to "" below and yields an empty map,
        // not null.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String body = text.trim();
        // Braces are optional and removed only when both are present, so "0=5" parses as well.
        if (body.startsWith("{") && body.endsWith("}")) {
            body = body.substring(1, body.length() - 1);
        }
        HashMap map = new HashMap();
        try {
            // Example: "{0=12, 1=-1}" becomes "0=12, 1=-1", which splits into "0=12" and " 1=-1"
            // and gives 0 mapped to 12L and 1 mapped to -1L.
            for (String entry : body.split(",")) {
                // Skipping blank pieces lets "{}" give an empty map and lets a trailing comma
                // pass.
                if (entry.trim().isEmpty()) {
                    continue;
                }
                // The limit of 2 leaves any further '=' in the value part, where Long parsing then
                // fails.
                String[] pair = entry.split("=", 2);
                if (pair.length != 2) {
                    return null;
                }
                // A repeated key keeps its last value; a key outside the int range or a value that
                // is not a number makes valueOf throw.
                map.put(Integer.valueOf(pair[0].trim()), Long.valueOf(pair[1].trim()));
            }
        } catch (NumberFormatException e) {
            // Any number failure discards the partly built map and returns null.
            return null;
        }
        return map;
    }

    /**
     * A camera size selector: keeps the sizes (each an {@link Extent}) whose width over height
     * equals the given ratio, and lets the given selector choose among them.
     */
    public static UnaryFunction aspectRatio(float ratio, UnaryFunction selector) {
        // The returned function takes an iterable of Extent and hands the matching list to the
        // selector, which may get an empty list.
        return sizes -> {
            ArrayList<Extent> matching = new ArrayList<>();
            for (Object item : (Iterable) sizes) {
                Extent size = (Extent) item;
                // Exact float equality: 1920x1080 gives the same float as 16f/9f and is kept,
                // while 1280x960 gives 1.3333334 and is dropped for that ratio. A height of 0 is
                // skipped.
                if (size.height != 0 && (float) size.width / size.height == ratio) {
                    matching.add(size);
                }
            }
            return selector.test(matching);
        };
    }

    /**
     * The View focus constant of a focus direction: 1 next, 2 previous, 3 left, 4 right, 5 up,
     * 6 down; any other direction has none (null).
     */
    public static Integer toFocusDirection(int direction) {
        switch (direction) {
            case 1:
                return View.FOCUS_FORWARD;
            case 2:
                return View.FOCUS_BACKWARD;
            case 3:
                return View.FOCUS_LEFT;
            case 4:
                return View.FOCUS_RIGHT;
            case 5:
                return View.FOCUS_UP;
            case 6:
                return View.FOCUS_DOWN;
            default:
                return null;
        }
    }

    /** Moves the focus to the view found in that direction; whether it took the focus. */
    public static boolean isFocusTarget(View view, int direction, Rect previouslyFocused) {
        // direction must be a View FOCUS_ constant, such as toFocusDirection returns, not the 1 to
        // 6 code itself.
        return view.requestFocus(direction, previouslyFocused);
    }

    /**
     * Resumes a suspended body whose state is kept in the continuation. Nothing starts such a
     * body yet, so it ends at once with Unit.
     */
    public static Object runSuspend(Object receiver, Continuation continuation) {
        return KotlinUnit.INSTANCE;
    }
}
