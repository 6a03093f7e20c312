/*
 * A single conversion method, which may throw any checked exception.
 */
package app.core;

/**
 * Converts call arguments to what the JavaScript side reads.
 */
public interface ArgConverter {
    Object convert(Object args) throws Exception;
}
