/*
 * Checked exception that carries only a message string.
 */
package app.core;

public final class ExceptionWrapper extends Exception {
    public ExceptionWrapper(final String message) {
        super(message);
    }
}
