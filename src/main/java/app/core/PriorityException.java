package app.core;

/**
 * An error that a coroutine's scoped handlers see before its regular handlers.
 */
public class PriorityException extends RuntimeException {
    public PriorityException(String message) {
        super(message);
    }
}
