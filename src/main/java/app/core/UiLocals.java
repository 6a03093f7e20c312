/*
 * Holds the composition locals as static constants; the class itself cannot be instantiated.
 */
package app.core;

/**
 * The composition locals of the keyed content.
 */
public final class UiLocals {
    /** The host that keeps saved state by key; none unless provided. */
    public static final CompositionLocals.Local host = new CompositionLocals.Local(null);

    private UiLocals() {
    }
}
