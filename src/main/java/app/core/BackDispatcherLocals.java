/*
 * Holds a single static composition local whose default value is null, and the private constructor
 * keeps the class from being instantiated.
 */
package app.core;

/**
 * The composition local that provides the back-press dispatcher owner; it holds none by default,
 * so the lookup falls back to the view tree and the context.
 */
public final class BackDispatcherLocals {
    public static final CompositionLocals.Local LOCAL_OWNER = new CompositionLocals.Local(null);

    private BackDispatcherLocals() {
    }
}
