package app.core;

/**
 * Single-method supplier returning an untyped value.
 */
public interface ValueSupplier {
    Object supply();
}
