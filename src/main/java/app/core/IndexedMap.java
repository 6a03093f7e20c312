/*
 * Looks up loaded items in the wrapped map by their position, boxed to an Integer key.
 */
package app.core;

import java.util.Map;

/** The items of a paged list that are loaded, by their position. */
public final class IndexedMap {
    private final Map<Integer, Object> items;

    public IndexedMap(Map<Integer, Object> items) {
        this.items = items;
    }

    /** The item at the position, or null when none is loaded there. */
    public Object get(int index) {
        // A position that was never loaded and one mapped to null both give null.
        return items.get(index);
    }
}
