/*
 * Presents an ArrayBackedMap's entries as an immutable, position-indexed list without copying
 * them. Each get builds a new immutable entry from the map's shared key/value array.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Objects;

public final class MapEntryList extends ImmutableList3 {
    public final ArrayBackedMap backing;

    public MapEntryList(ArrayBackedMap map) {
        this.backing = map;
    }

    @Override
    public final Object get(int index) {
        ArrayBackedMap backing = this.backing;
        // Valid indexes run from 0 to entryCount - 1. Anything else fails the check before the
        // array is read.
        LoggerRegistry.checkElementIndex(index, backing.entryCount);
        // Keys and values are stored alternately in one array
        Object key = Objects.requireNonNull(backing.keysAndValues[index * 2]);
        // Entry 2 reads slots 4 and 5. A null in either slot throws NullPointerException instead
        // of producing an entry.
        Object value = Objects.requireNonNull(backing.keysAndValues[(index * 2) + 1]);
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final boolean isPartialView() {
        // The list reads straight from the map's array, so it is reported as a partial view.
        return true;
    }

    @Override
    public final int size() {
        return this.backing.entryCount;
    }
}
