/*
 * Keeps both the code and the error, next to a message made from the error.
 */
package app.core;

/**
 * A failed ad response: its error code and the error that the response carried.
 */
public class ResponseException extends Exception {
    public final int code;
    public final LoadError error;

    public ResponseException(int code, LoadError error) {
        // A null error gives a null message; any other error gives its string form, as
        // String.valueOf makes it.
        super(error == null ? null : String.valueOf(error));
        this.code = code;
        this.error = error;
    }
}
