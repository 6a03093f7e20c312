/*
 * Records only the pool's size limit; it holds no entries itself.
 */
package app.core;

/**
 * A pool that holds at most maxSize entries.
 */
public final class BoundedPool {
    public final int maxSize;

    public BoundedPool(int maxSize) {
        this.maxSize = maxSize;
    }
}
