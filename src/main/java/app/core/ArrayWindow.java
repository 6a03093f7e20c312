/*
 * An immutable triple of array, offset and limit; the constructor stores them as given and does
 * not check the bounds.
 */
package app.core;

/**
 * A window of a byte array: the bytes from offset up to limit.
 */
public final class ArrayWindow {
    public final byte[] array;
    public final int offset;
    public final int limit;

    public ArrayWindow(byte[] array, int offset, int limit) {
        this.array = array;
        this.offset = offset;
        this.limit = limit;
    }
}
