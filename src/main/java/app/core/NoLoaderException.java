/*
 * Unchecked, so lookups can throw it without every caller having to declare it.
 */
package app.core;

/**
 * Thrown when no loader is registered for a model and data class.
 */
public final class NoLoaderException extends RuntimeException {
    public NoLoaderException(String message) {
        super(message);
    }
}
