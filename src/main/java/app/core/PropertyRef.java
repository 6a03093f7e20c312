/*
 * Immutable holder of one key name, fixed at construction.
 */
package app.core;

/** A reference to a semantics property, by the name of its key. */
public final class PropertyRef {
    public final String name;

    public PropertyRef(String name) {
        this.name = name;
    }
}
