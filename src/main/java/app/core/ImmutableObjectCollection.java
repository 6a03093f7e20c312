/*
 * Base for read-only collections in which every mutator throws UnsupportedOperationException,
 * while subclasses supply size, contains, isPartial and an ElementIterator from newIterator.
 * copyInto walks that iterator to fill arrays, and toArray builds on it, taking a direct range
 * copy instead when a subclass exposes a backing array. toImmutableList turns the contents into an
 * ImmutableList2, returning a shared empty instance when there are no elements.
 */
package app.core;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;

public abstract class ImmutableObjectCollection<E> extends AbstractCollection<E> implements Serializable {
    public static final Object[] EMPTY_ARRAY = {};

    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection<? extends E> newElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Null by default, which makes toArray fall back to copyInto; a subclass returning an array
     * must also override getArrayOffset and getArrayLength, since their defaults throw.
     */
    public Object[] backingArray() {
        return null;
    }

    public int getArrayOffset() {
        throw new UnsupportedOperationException();
    }

    public int getArrayLength() {
        throw new UnsupportedOperationException();
    }

    public abstract boolean isPartial();

    public ImmutableList2<E> toImmutableList() {
        if (isEmpty()) {
            IndexedListView indexedListView = ImmutableList2.EMPTY_VIEW;
            return EmptyImmutableList.INSTANCE;
        }
        // Passing the zero-length EMPTY_ARRAY makes toArray allocate a fresh array sized exactly
        // to size(), so fromArray receives every element with no spare slots.
        Object[] array = toArray(EMPTY_ARRAY);
        IndexedListView indexedListView2 = ImmutableList2.EMPTY_VIEW;
        int length = array.length;
        return ImmutableList2.fromArray(array, length);
    }

    /**
     * Writes elements into consecutive slots and returns the index after the last one written,
     * e.g. three elements at offset 2 fill slots 2 to 4 and return 5; the caller must supply an
     * array with enough room.
     */
    public int copyInto(Object[] array, int offset) {
        ElementIterator<E> it = newIterator();
        while (it.hasNext()) {
            array[offset] = it.next();
            offset++;
        }
        return offset;
    }

    @Override
    public abstract boolean contains(Object obj);

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Spliterator<E> spliterator() {
        return SpliteratorSupport.create(this);
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final <T> T[] toArray(T[] inputArray) {
        // Calling getClass() throws NullPointerException for a null argument before any size
        // checks or copying happen.
        inputArray.getClass();
        int size = size();
        int length = inputArray.length;
        if (length < size) {
            Object[] backingArray = backingArray();
            if (backingArray != null) {
                // With a backing array the requested range is copied straight into a new array of
                // the caller's component type, skipping the iterator entirely.
                return (T[]) Arrays.copyOfRange(backingArray, getArrayOffset(), getArrayLength(), inputArray.getClass());
            }
            // A non-empty but too-small array is first shrunk to length 0 and then grown to size,
            // giving a new array of the same component type with exactly size slots.
            if (length != 0) {
                inputArray = Arrays.copyOf(inputArray, 0);
            }
            inputArray = Arrays.copyOf(inputArray, size);
        } else if (length > size) {
            // When the caller's array is longer than the collection, the slot just past the last
            // element is set to null to mark where the contents end.
            inputArray[size] = null;
        }
        copyInto(inputArray, 0);
        return inputArray;
    }

    public abstract ElementIterator<E> newIterator();
}
