/*
 * An unchecked exception; since it extends IllegalStateException, any catch of that type also
 * catches it.
 */
package app.core;

/**
 * Thrown when sending into a channel that closed normally.
 */
public final class ChannelClosedException extends IllegalStateException {
    public ChannelClosedException(String message) {
        super(message);
    }
}
