/*
 * Groups the two handler registries of one failure context with a link to its enclosing context;
 * each instance gets its own empty registries.
 */
package app.core;

/**
 * The context a failure happens in: its scoped and regular error handlers and its parent's.
 */
public class ErrorContext {
    public final HandlerRegistry scopedHandlers = new HandlerRegistry();
    public final HandlerRegistry handlers = new HandlerRegistry();
    /**
     * Set once when the context is made; nothing here checks it for null.
     */
    public final ErrorContextParent parent;

    public ErrorContext(ErrorContextParent parent) {
        this.parent = parent;
    }
}
