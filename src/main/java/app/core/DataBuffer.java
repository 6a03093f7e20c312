/*
 * A mutable pair of a byte array, starting empty, and a size stored apart from the array's length.
 */
package app.core;

/** Bytes waiting to be written: size is how many. */
public class DataBuffer {
    public long size;
    public byte[] data = new byte[0];
}
