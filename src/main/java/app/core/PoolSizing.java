/*
 * Single-method interface that reports a capacity limit as an int.
 */
package app.core;

/**
 * The largest number of entries a pool keeps.
 */
public interface PoolSizing {
    int getMaxSize();
}
