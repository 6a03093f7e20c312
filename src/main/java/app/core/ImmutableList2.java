/*
 * Builds read-only lists on top of ImmutableObjectCollection. The abstract get and size drive
 * contains, copyInto and iteration, and ArrayList2 supplies them from an array plus a length.
 * asImmutableList and fromArray share the caller's array, while of clones it first. Iteration
 * always goes through an IndexedListView made by listIterator, so iterator and newIterator give
 * the same kind of cursor.
 */
package app.core;

import java.util.Iterator;

/**
 * An immutable list: its elements are read by index, it cannot change, and it copies itself into
 * arrays. {@link #fromArray} and {@link #asImmutableList} give a list over the first elements of
 * an array, which the caller must not change afterwards.
 */
public abstract class ImmutableList2<E> extends ImmutableObjectCollection<E> {
    /** An iterator over the empty list. */
    public static final IndexedListView EMPTY_VIEW = new IndexedListView(new ArrayList2(EMPTY_ARRAY, 0), 0);

    /** A list over the first {@code length} elements of the array. */
    public static ImmutableList2 asImmutableList(Object[] array, int length) {
        // No copy is made, so later writes to array show through the list.
        return new ArrayList2(array, length);
    }

    /** A list of a copy of the elements. */
    public static ImmutableList2 of(Object[] elements) {
        // Cloning gives the list its own array, so the caller may change elements afterwards
        // without affecting it.
        Object[] copy = elements.clone();
        return new ArrayList2(copy, copy.length);
    }

    /** The same as {@link #asImmutableList(Object[], int)}. */
    public static ImmutableList2 fromArray(Object[] array, int length) {
        return asImmutableList(array, length);
    }

    public abstract E get(int index);

    /** Whether the list shows part of a larger array; such lists copy before they are kept. */
    public boolean isPartialView() {
        return false;
    }

    @Override
    public boolean isPartial() {
        return isPartialView();
    }

    /** An iterator over the list that starts at the index. */
    public IndexedListView listIterator(int index) {
        return new IndexedListView(this, index);
    }

    @Override
    public Iterator<E> iterator() {
        return newIterator();
    }

    @Override
    public ElementIterator<E> newIterator() {
        return listIterator(0);
    }

    @Override
    public boolean contains(Object value) {
        // Walks by index with Objects.equals, so a null value matches a null element; the cost is
        // linear in size.
        int size = size();
        for (int i = 0; i < size; i++) {
            if (java.util.Objects.equals(get(i), value)) {
                return true;
            }
        }
        return false;
    }

    /** Copies the elements into the array from the offset; returns the offset after them. */
    @Override
    public int copyInto(Object[] array, int offset) {
        // The array needs size free slots from offset on. With offset 2 and three elements, slots
        // 2 to 4 are written and 5 is returned, ready for the next copy.
        int size = size();
        for (int i = 0; i < size; i++) {
            array[offset + i] = get(i);
        }
        return offset + size;
    }

    /** The list over the first elements of an array. */
    static final class ArrayList2 extends ImmutableList2 {
        private final Object[] array;
        private final int length;

        ArrayList2(Object[] array, int length) {
            this.array = array;
            this.length = length;
        }

        @Override
        public Object get(int index) {
            // The check is against length, not array.length, so array slots past length stay
            // hidden: a length of 2 over a four-slot array rejects index 2.
            if (index < 0 || index >= length) {
                throw new IndexOutOfBoundsException("index " + index + ", size " + length);
            }
            return array[index];
        }

        @Override
        public int size() {
            return length;
        }
    }
}
