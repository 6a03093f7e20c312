/*
 * Wraps one object that is already built; the field is final, so it never changes.
 */
package app.core;

/** Holds one ready instance that a factory hands on as a dependency. */
public final class InstanceHolder {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }
}
