/*
 * Holds only the pool's size limit; no buffers are stored here.
 */
package app.core;

/**
 * A pool of reusable buffers, holding at most maxPoolSize of them.
 */
public final class BufferPool {
    public final int maxPoolSize;

    public BufferPool(int maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
    }
}
