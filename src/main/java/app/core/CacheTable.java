/*
 * The true argument turns on access order: a get moves an entry to the end, so the first entry is
 * the least recently used. contains does not count as a use.
 */
package app.core;

import java.util.LinkedHashMap;

/**
 * The entries of a memory cache by key, in the order they were used.
 */
public final class CacheTable extends LinkedHashMap<Object, Object> {
    public CacheTable() {
        super(16, 0.75f, true);
    }

    public boolean contains(Object key) {
        return containsKey(key);
    }
}
