/*
 * Pairs an array with the count of its leading slots that hold entries; the fields are public and
 * set by whoever uses the holder.
 */
package app.core;

/**
 * Entries kept sorted by their key, in items[0, size).
 */
public final class SortedEntries {
    public Object[] items;
    public int size;

    public SortedEntries(Object[] items, int size) {
        this.items = items;
        this.size = size;
    }
}
