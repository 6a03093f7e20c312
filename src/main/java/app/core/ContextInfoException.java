/*
 * Exception that carries a coroutine context and has that context's text as its message.
 */
package app.core;

/**
 * Added to an unhandled coroutine failure to tell the context it failed in.
 */
public final class ContextInfoException extends RuntimeException {
    public final transient ExecutionContext context;

    public ContextInfoException(ExecutionContext context) {
        // The message is the context's text, or "null" when no context is given.
        super(String.valueOf(context));
        this.context = context;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        // No stack trace is recorded, so creating the exception skips the stack walk and it only
        // carries the context text.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
