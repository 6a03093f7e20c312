/*
 * A single-method sink that writes length bytes from a ByteSource at a given output position.
 */
package app.core;

/**
 * Writes the bytes of a source at a position of the encoded output.
 */
public interface ImageEncoder {
    void write(long position, ByteSource source, int length, boolean last);
}
