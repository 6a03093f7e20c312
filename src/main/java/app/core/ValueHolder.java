package app.core;

/**
 * Immutable holder whose result is fixed at construction. It holds null if built with null.
 */
public final class ValueHolder {
    public final Payload result;

    public ValueHolder(Payload payload) {
        this.result = payload;
    }
}
