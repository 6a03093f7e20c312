/*
 * Walks the indexes from position up to size - 1 and asks getItem for each; with size 3 and
 * position 1 it yields getItem(1), then getItem(2).
 */
package app.core;

import java.util.NoSuchElementException;

/**
 * An iterator over a fixed number of elements read by index, starting at a given position; a
 * subclass says how to read the element at an index.
 */
public abstract class FixedSizeList<E> extends ElementIterator<E> {
    public final int size;
    public int position;

    public FixedSizeList(int size, int position) {
        // position may equal size, which gives an iterator that is empty from the start.
        if (position < 0 || position > size) {
            throw new IndexOutOfBoundsException("position " + position + ", size " + size);
        }
        this.size = size;
        this.position = position;
    }

    /** The element at the index. */
    public abstract E getItem(int index);

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The post-increment reads the current index first, then advances.
        return getItem(position++);
    }
}
