/*
 * Bundles a loaded ad's remote service with state kept per ad: the callback slot and the cached
 * id, both made with the ad.
 */
package app.core;

/**
 * A loaded interstitial ad: its remote service and the holder of its full-screen callback.
 */
public final class InterstitialAdImpl {
    public final InterstitialAdService service;
    public final CallbackHolder callbackHolder = new CallbackHolder();
    /** The ad's id from its service, read once; "" when the service gave none. */
    public final java.util.concurrent.atomic.AtomicReference<String> cachedId = new java.util.concurrent.atomic.AtomicReference<>();

    public InterstitialAdImpl(InterstitialAdService service) {
        this.service = service;
    }

    /**
     * Holds the callback that the ad reports its full-screen events to.
     */
    public static final class CallbackHolder {
        /**
         * Starts null until assigned, and it is neither final nor synchronized.
         */
        public FullScreenCallback contentCallback;
    }
}
