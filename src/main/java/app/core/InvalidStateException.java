/*
 * Unchecked exception that carries only a message, passed straight to RuntimeException.
 */
package app.core;

public final class InvalidStateException extends RuntimeException {

    public InvalidStateException(String msg) {
        super(msg);
    }
}
