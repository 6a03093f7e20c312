/*
 * Immutable value fixed at construction; maxSize is stored exactly as passed.
 */
package app.core;

/**
 * The size of a pool of reusable objects: how many it keeps at most.
 */
public final class PoolConfig {
    public final int maxSize;

    public PoolConfig(int maxSize) {
        this.maxSize = maxSize;
    }
}
