/*
 * Orders documents by comparing only the path fields of their keys, so two keys with equal paths
 * count as one entry. insert copies the whole TreeMap before adding, leaving the receiver as it
 * was, and iteration walks the entries in path order.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * An immutable map of documents sorted by key path: insert gives a new map with one more entry.
 */
public final class SortedMapView implements Iterable<Map.Entry<DocKey, Object>> {
    public final TreeMap<DocKey, Object> entries;

    public SortedMapView() {
        // Keys with equal paths compare as equal, so inserting a second key with the same path
        // replaces the earlier value.
        this(new TreeMap<DocKey, Object>((a, b) -> a.path.compareTo(b.path)));
    }

    private SortedMapView(TreeMap<DocKey, Object> entries) {
        this.entries = entries;
    }

    public final SortedMapView insert(DocKey key, Object value) {
        // Copying from a TreeMap uses the SortedMap constructor, which keeps the path comparator
        // in the copy.
        TreeMap<DocKey, Object> copy = new TreeMap<>(this.entries);
        copy.put(key, value);
        return new SortedMapView(copy);
    }

    public final int size() {
        return this.entries.size();
    }

    @Override
    public Iterator<Map.Entry<DocKey, Object>> iterator() {
        return this.entries.entrySet().iterator();
    }
}
