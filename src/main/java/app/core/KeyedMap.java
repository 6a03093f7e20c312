/*
 * Keeps keys and values in two parallel lists, so index i of one list belongs to index i of the
 * other. Every lookup is a linear indexOf search that compares with equals.
 */
package app.core;

import java.util.ArrayList;

/**
 * A small map that keeps its keys in insertion order; get(int) gives the key at a position and
 * get(Object) the value stored for a key.
 */
public final class KeyedMap {
    public int size;
    private final ArrayList<Object> keys = new ArrayList<Object>();
    private final ArrayList<Object> values = new ArrayList<Object>();

    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * Gives the key at that position, not the value; an index outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public Object get(int index) {
        return keys.get(index);
    }

    public Object get(Object key) {
        int index = keys.indexOf(key);
        return index < 0 ? null : values.get(index);
    }

    public Object put(Object key, Object value) {
        int index = keys.indexOf(key);
        // An existing key keeps its position and returns the value it replaced.
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        size++;
        return null;
    }

    public Object remove(Object key) {
        int index = keys.indexOf(key);
        if (index < 0) {
            return null;
        }
        // Later keys shift down one place: after put(a,1), put(b,2) and remove(a), get(0) is b.
        keys.remove(index);
        size--;
        return values.remove(index);
    }
}
