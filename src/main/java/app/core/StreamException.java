/*
 * A checked exception carrying only a code string as its message.
 */
package app.core;

public final class StreamException extends Exception {
    public StreamException(String code) {
        super(code);
    }
}
