/*
 * Carries a failure, its context and the chosen handler together as one immutable value.
 */
package app.core;

/**
 * A failure ready to be handed on: the handler chosen for it (null when none was found), the
 * context it happened in and the exception.
 */
public final class ErrorDispatch {
    /**
     * Null when no handler was found, so callers must test it before use.
     */
    public final ErrorHandler handler;
    public final ErrorContext context;
    public final Throwable exception;

    public ErrorDispatch(ErrorHandler handler, ErrorContext context, Throwable exception) {
        this.handler = handler;
        this.context = context;
        this.exception = exception;
    }
}
