/*
 * A callback for a premium gate; onGateClosed reports whether the gate was accepted.
 */
package app.core;

/**
 * Told how a premium gate ended: an ad was watched, premium was bought, or the gate closed.
 */
public interface KeepGateListener {
    void onAdShown();

    void onPurchased();

    void onGateClosed(boolean accepted);
}
