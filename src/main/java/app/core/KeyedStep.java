/*
 * Holds a cache key, the object that mixes it and the shared flag, all fixed at construction.
 */
package app.core;

/**
 * A cache key with the step that mixes it, and whether the cache is shared.
 */
public final class KeyedStep {
    public final int key;
    public final Object step;
    public final boolean shared;

    public KeyedStep(int key, Object step, boolean shared) {
        this.key = key;
        this.step = step;
        this.shared = shared;
    }
}
