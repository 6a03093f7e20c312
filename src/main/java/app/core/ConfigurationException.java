/*
 * Unchecked exception carrying a message and its cause; the constructor takes the cause first.
 */
package app.core;

/**
 * Thrown when a camera configuration selector cannot pick a supported value.
 */
public final class ConfigurationException extends RuntimeException {
    public ConfigurationException(Throwable cause, String message) {
        super(message, cause);
    }
}
