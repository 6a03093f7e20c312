/*
 * Gives an enclosing context its own pair of handler registries, separate from those of each child
 * context.
 */
package app.core;

/**
 * The enclosing context of an {@link ErrorContext}, with its own scoped and regular handlers.
 */
public class ErrorContextParent {
    public final HandlerRegistry scopedHandlers = new HandlerRegistry();
    public final HandlerRegistry handlers = new HandlerRegistry();
}
