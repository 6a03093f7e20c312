/*
 * Keeps the remote listener it was built with in a final field; the constructor only stores it.
 */
package app.core;

/**
 * The mediation side of an interstitial: forwards the adapter's ad events to the remote listener
 * it was given.
 */
public class MediationListener implements InterstitialListener {
    public final Object remoteListener;

    public MediationListener(Object remoteListener) {
        this.remoteListener = remoteListener;
    }
}
