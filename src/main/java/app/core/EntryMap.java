/*
 * A read-only map over a snapshot of another map. The constructor copies the entries into a
 * HashMap and wraps that copy as unmodifiable. Later changes to the source therefore do not show,
 * and writes through this map throw UnsupportedOperationException.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * An unmodifiable copy of a map, read by key.
 */
public final class EntryMap extends AbstractMap {
    public static final EntryMap EMPTY_MAP = new EntryMap(Collections.emptyMap());

    private final Map entries;

    public EntryMap(Map entries) {
        // A null source throws NullPointerException here, and the HashMap copy does not keep the
        // source's ordering.
        this.entries = Collections.unmodifiableMap(new HashMap(entries));
    }

    @Override
    public Object get(Object key) {
        return this.entries.get(key);
    }

    @Override
    public Set entrySet() {
        return this.entries.entrySet();
    }
}
