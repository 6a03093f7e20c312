/*
 * Builds read-only and mutable lists, and reads the first item or checks emptiness with a null
 * list treated like an empty one; the static helpers share no state.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Small list helpers: read-only and mutable lists of given items, the first item or null, and an
 * emptiness check that counts null as empty.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> singletonList(T item) {
        return Collections.singletonList(item);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        // No items gives the shared empty list. Otherwise the read-only view wraps the varargs
        // array rather than copying it, so later writes to an array the caller passed in show
        // through.
        return items.length == 0 ? Collections.emptyList() : Collections.unmodifiableList(Arrays.asList(items));
    }

    public static <T> List<T> listOf(T item) {
        return Collections.singletonList(item);
    }

    @SafeVarargs
    public static <T> ArrayList<T> mutableListOf(T... items) {
        // Copying into a new ArrayList lets the result grow and shrink, unlike the fixed-size
        // Arrays.asList.
        return new ArrayList<>(Arrays.asList(items));
    }

    /** The first item, or null when the list is null or empty. */
    public static <T> T firstOrNull(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }
}
