/*
 * An immutable pair of a kind tag and an untyped fallback value. The kind tells which of the two
 * uses the value serves.
 */
package app.core;

/**
 * A {@link Resolver} that carries the value it works from: the property value that another one
 * is merged into (kind 15), or the screen density that a sheet's thresholds are measured in
 * (kind 10).
 */
public final class FallbackResolver implements Resolver {

    public final int kind;

    /** The value that resolving works from. */
    public final Object fallback;

    public FallbackResolver(int kind, Object fallback) {
        this.kind = kind;
        this.fallback = fallback;
    }
}
