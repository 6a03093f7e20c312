/*
 * A callback pair for a billing connection: one for the setup result and one for a disconnect.
 */
package app.core;

/**
 * Receives the outcome of a billing connection: the setup result, or the loss of the service.
 */
public interface BillingSetupListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
