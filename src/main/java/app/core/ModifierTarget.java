/*
 * Holds one public, untyped key that starts null and may be reassigned.
 */
package app.core;

/**
 * A modifier that a key or value is applied to.
 */
public class ModifierTarget {
    public Object key;
}
