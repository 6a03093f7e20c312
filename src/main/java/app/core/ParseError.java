/*
 * Unchecked Error subtype that carries only a message.
 */
package app.core;

public final class ParseError extends Error {
    public ParseError(String message) {
        super(message);
    }
}
