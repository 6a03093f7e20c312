/*
 * A supplier that returns the same stored owner on every call.
 */
package app.core;

/** Provides the owner that it wraps, each time it is asked. */
public final class OwnerWrapper implements ValueSupplier {
    public final Object owner;

    public OwnerWrapper(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object supply() {
        return owner;
    }
}
