/*
 * Copies the given array, so later changes by the caller do not reach the list; get checks bounds
 * against the size taken at construction.
 */
package app.core;

/**
 * A list whose items are fixed when it is made.
 */
public final class FixedList {

    public final Object[] items;
    public final int size;

    public FixedList(Object... items) {
        this.items = items.clone();
        this.size = items.length;
    }

    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return items[index];
    }
}
