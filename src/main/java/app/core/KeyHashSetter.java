/*
 * A callback that stores a compound key hash on a layout node.
 */
package app.core;

/**
 * Sets the compound key hash of a layout node.
 */
public interface KeyHashSetter {
    void set(Object node, int keyHash);
}
