/*
 * Mutable holder pairing a byte array with an int position.
 */
package app.core;

public final class ByteChunk {
    public int position;
    public byte[] data;
}
