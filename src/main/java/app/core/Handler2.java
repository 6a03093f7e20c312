/*
 * Stores one untyped handler reference, fixed at construction and not checked for type here.
 */
package app.core;

/**
 * Holds the object that a caller posts its work to: an {@link android.os.Handler} for
 * {@link MultiModeExecutor}'s handler mode.
 */
public final class Handler2 {
    public final Object handler;

    public Handler2(Object handler) {
        this.handler = handler;
    }
}
