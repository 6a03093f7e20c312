package app.core;

/**
 * Stand-in for Play Billing's result of one billing call: a response code (0 is OK) and a debug
 * message. It is part of the billing stand-in, as the Play Billing library can't run here.
 */
public final class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
