package app.core;

/**
 * Single-method supplier returning an untyped value.
 */
public interface ValueSupplier {
    Object supply();

    /** The value, made now: the same as {@link #supply()}. */
    default Object compute() throws Exception {
        return supply();
    }
}
