/*
 * A mutable holder of two untyped values, both null until set.
 */
package app.core;

/**
 * Two values cached together.
 */
public final class CachedPair {
    public Object first;
    public Object second;
}
