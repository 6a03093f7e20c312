/*
 * Wraps the varargs array with Arrays.asList, so the list writes through to that array and rejects
 * adds and removes.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

/**
 * Fixed-size lists of the given items.
 */
public final class CollectionHelpers {

    private CollectionHelpers() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return Arrays.asList(items);
    }
}
