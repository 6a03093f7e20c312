/*
 * An array-backed list with no removal of single elements; only clear empties it.
 */
package app.core;

import java.util.Arrays;

/**
 * A growable list of objects over an array: the first {@code size} entries of {@code items} are
 * the elements, so callers can walk them without an iterator.
 */
public final class ObjectList {
    public Object[] items;
    public int size;

    public ObjectList() {
        this.items = new Object[16];
    }

    /** Appends element, doubling the array when it is full. */
    public void add(Object element) {
        if (this.size == this.items.length) {
            // The array starts at 16, so doubling never yields zero: 16, 32, 64 and so on.
            this.items = Arrays.copyOf(this.items, this.size * 2);
        }
        this.items[this.size++] = element;
    }

    /** Removes every element; the array keeps its length and drops its references. */
    public void clear() {
        // Nulling the used slots lets the removed objects be garbage collected while the array
        // itself is kept.
        Arrays.fill(this.items, 0, this.size, null);
        this.size = 0;
    }
}
