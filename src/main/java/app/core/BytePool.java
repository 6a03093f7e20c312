/*
 * A synchronized free list of byte arrays. release pushes an array onto the front, and get returns
 * the first array in the list that holds at least size bytes, most recently released first. The
 * array returned may be longer than asked for.
 */
package app.core;

import java.util.ArrayDeque;

/**
 * A pool of byte arrays: get gives a released array that is large enough, or a new one.
 */
public final class BytePool implements Pool {
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    @Override
    public synchronized Object get(int size) {
        for (byte[] array : this.free) {
            if (array.length >= size) {
                this.free.remove(array);
                return array;
            }
        }
        return new byte[size];
    }

    @Override
    public synchronized void release(Object value) {
        this.free.push((byte[]) value);
    }
}
