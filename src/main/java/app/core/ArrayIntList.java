/*
 * Wraps an int array without copying it in the constructor; size is fixed from the array's length
 * at construction.
 */
package app.core;

/**
 * An unchanging list of int values; EMPTY holds none.
 */
public final class ArrayIntList {
    public static final ArrayIntList EMPTY = new ArrayIntList(new int[0]);

    public final int[] values;
    public final int size;

    public ArrayIntList(int[] values) {
        this.values = values;
        this.size = values.length;
    }
}
