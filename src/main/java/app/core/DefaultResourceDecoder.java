/*
 * A ResourceDecoder that refuses every model and returns null from decode; kind is only stored.
 */
package app.core;

/**
 * The loader used when no other loader fits a model: it handles no model and loads nothing.
 */
public final class DefaultResourceDecoder implements ResourceDecoder {
    public final int kind;

    public DefaultResourceDecoder(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handles(Object model) {
        return false;
    }

    @Override
    public Resource decode(Object model, int width, int height, Options options) {
        // Null is returned even when decode is called without handles being checked first.
        return null;
    }
}
