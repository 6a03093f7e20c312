/*
 * Holds one shared error code and builds billing responses from a code and a message.
 */
package app.core;

/** Error codes: the catalogue's "service unavailable" code, and billing responses made from a code. */
public final class ErrorCode {

    /** The catalogue service cannot be reached. */
    public static final int UNAVAILABLE = 14;

    private ErrorCode() {
    }

    /** A billing response with the code and the message. */
    public static BillingResponse of(int code, String message) {
        // Builds a new response on every call.
        return new BillingResponse(code, message);
    }
}
