/*
 * A synchronized, append-only list of every value seen.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every value that passed through a {@link CachingCollector}, in order.
 */
public final class PageCache {

    private final List<Object> values = new ArrayList<>();

    public synchronized void add(Object value) {
        values.add(value);
    }

    public synchronized List<Object> values() {
        // Returns a copy, so callers can iterate while other threads keep adding.
        return new ArrayList<>(values);
    }
}
