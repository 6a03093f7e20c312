/*
 * Holds one ContentPayload and uses that payload's toString as its own text form.
 */
package app.core;

public final class ModelWrapper {
    public final ContentPayload delegate;

    public ModelWrapper(final ContentPayload delegate) {
        this.delegate = delegate;
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
