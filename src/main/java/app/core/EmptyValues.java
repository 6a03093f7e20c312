/*
 * A read-only list that shows only the first length entries of the array it wraps. The array is
 * stored as given, not copied, so the caller's later writes to it show through. EMPTY is a
 * zero-length list over an empty array.
 */
package app.core;

/**
 * A fixed list over the first length slots of an array; {@link #EMPTY} is the shared empty list.
 */
public final class EmptyValues extends ImmutableList3 {
    public static final EmptyValues EMPTY = new EmptyValues(new Object[0], 0);

    public final Object[] elements;
    public final int length;

    public EmptyValues(Object[] elements, int length) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        // The index is checked against length, not the array's size: with 4 slots and length 2,
        // index 3 is checked against 2, not 4.
        LoggerRegistry.checkElementIndex(index, this.length);
        return this.elements[index];
    }

    @Override
    public int size() {
        return this.length;
    }
}
