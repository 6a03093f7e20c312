/*
 * Readers check getByteBuffer for null before falling back to the native pointer; size gives the
 * length.
 */
package app.core;

import java.nio.ByteBuffer;

/**
 * Encoded image bytes held in a pool: either a byte buffer or native memory at a pointer.
 */
public interface PooledBuffer {

    /** The bytes as a buffer, or null when they live in native memory. */
    ByteBuffer getByteBuffer();

    long getNativePtr();

    int size();
}
