/*
 * Serializes a hash to four big-endian bytes.
 */
package app.core;

/**
 * Turns the hashes of a text into the bytes written out for it: each hash as four bytes, most
 * significant first (the hashes stay below 2^31).
 */
public final class HashTable {
    public byte[] encode(long hash) {
        // Keeps only the low 32 bits; 0x01020304 yields the bytes 1, 2, 3, 4.
        int value = (int) hash;
        return new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
