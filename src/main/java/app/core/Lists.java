/*
 * Static list builders and a size probe that share no state; whether each result can change
 * matters when it is handed on.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Small list helpers, as Kotlin's collection functions.
 */
public final class Lists {

    private Lists() {
    }

    /** A list of the one element, which cannot change. */
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    /** A fixed-size list backed by the array. */
    public static List asList(Object[] elements) {
        // set writes through to the array, while add or remove throws, since the list's size is
        // fixed.
        return Arrays.asList(elements);
    }

    /** A list of the elements, which cannot change. */
    public static List of(Object[] elements) {
        // The view still shows later writes to the array, because it wraps the array instead of
        // copying it.
        return Collections.unmodifiableList(Arrays.asList(elements));
    }

    /** A new, changeable copy of the collection. */
    public static ArrayList toMutableList(Collection elements) {
        return new ArrayList(elements);
    }

    /** The size of the collection, or the default for an iterable of unknown size. */
    public static int collectionSizeOrDefault(Iterable elements, int defaultSize) {
        // Any iterable that is not a Collection gets the caller's default, even a large one, since
        // its size is unknown without iterating.
        return elements instanceof Collection ? ((Collection) elements).size() : defaultSize;
    }
}
