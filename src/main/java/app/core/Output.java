/*
 * Sink for serialized bytes: write takes a range of a byte array.
 */
package app.core;

/**
 * Where serialized bytes are written.
 */
public interface Output {

    void write(byte[] data, int offset, int length);
}
