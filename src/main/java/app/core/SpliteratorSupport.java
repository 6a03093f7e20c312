/*
 * Wraps a collection in a spliterator whose flags declare it immutable and free of nulls, along
 * with the size taken from the collection.
 */
package app.core;

import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

/**
 * Spliterators over the app's unchangeable collections.
 */
public final class SpliteratorSupport {

    private SpliteratorSupport() {
    }

    /** A spliterator over the collection, reporting it as sized, unchangeable and null-free. */
    public static <E> Spliterator<E> create(Collection<E> collection) {
        // The flags are only a promise, so the collection must really never change or hold null
        // while the spliterator is in use.
        return Spliterators.spliterator(collection, Spliterator.IMMUTABLE | Spliterator.NONNULL);
    }
}
