/*
 * Adds only a constructor, which presizes the backing arrays to capacity.
 */
package app.core;

import androidx.collection.SimpleArrayMap;

/**
 * A compact map on androidx's SimpleArrayMap.
 */
public class SimpleMap extends SimpleArrayMap<Object, Object> {
    public SimpleMap(int capacity) {
        super(capacity);
    }
}
