/*
 * Keeps the failure's code in a final field next to the exception message.
 */
package app.core;

/**
 * A failed ad request, with its numeric error code.
 */
public class RequestException extends Exception {
    public final int code;

    public RequestException(int code, String message) {
        super(message);
        this.code = code;
    }
}
