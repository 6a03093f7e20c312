/*
 * Unchecked, so it needs no throws clause; getCause returns what the listener threw.
 */
package app.core;

/** Wraps what a listener threw while it was told of a result. */
public class ListenerException extends RuntimeException {
    public ListenerException(Throwable cause) {
        super(cause);
    }
}
