/*
 * A single static AtomicReference, empty at start, through which threads swap the shared scratch
 * array atomically. The class is never instantiated.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The scratch byte array shared by the buffer helpers, taken and put back through the reference.
 */
public final class ByteBuffers {
    public static final AtomicReference<byte[]> BUFFER_REF = new AtomicReference<>();

    private ByteBuffers() {
    }
}
