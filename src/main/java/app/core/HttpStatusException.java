/*
 * A checked exception that keeps the HTTP status and a separate numeric reason as public final
 * fields next to the message.
 */
package app.core;

/**
 * A failed server call with its HTTP status code and a reason code.
 */
public class HttpStatusException extends Exception {
    public final int httpStatus;
    public final int reason;

    public HttpStatusException(String message, int httpStatus, int reason) {
        super(message);
        this.httpStatus = httpStatus;
        this.reason = reason;
    }
}
