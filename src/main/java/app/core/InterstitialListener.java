package app.core;

/**
 * Mediation side of an interstitial: the listener an adapter reports its ad events to.
 */
public interface InterstitialListener {
}
