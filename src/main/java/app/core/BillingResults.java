/*
 * Holds shared constant billing results; the private constructor keeps the class from being
 * instantiated.
 */
package app.core;

/**
 * The fixed billing results the client reports without asking the service.
 */
public final class BillingResults {
    /** Response code -1: the service is not connected. */
    public static final BillingResult SERVICE_ERROR = new BillingResult(-1, "Service connection is disconnected.");

    private BillingResults() {
    }
}
