/*
 * Keeps at most one spare buffer in an AtomicReference, so a spare can be swapped in and out
 * without locking.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The shared pool of reusable byte buffers: one spare buffer, taken and put back atomically.
 */
public final class BufferPools {
    private BufferPools() {
    }

    public static final AtomicReference pool = new AtomicReference();
}
