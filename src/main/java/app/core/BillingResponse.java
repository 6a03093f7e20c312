/*
 * An immutable pair of response code and debug message, both fixed by the constructor.
 */
package app.core;

/** The outcome of a billing call: its response code and a message for the developer. */
public final class BillingResponse {

    public final int responseCode;

    public final String debugMessage;

    public BillingResponse(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
