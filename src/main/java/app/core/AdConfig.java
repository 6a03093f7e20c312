/*
 * Mutable ad settings with public fields; only the interstitial window has a non-default start
 * value.
 */
package app.core;

/**
 * Ad settings: the window in which interstitial shows are counted, and how click and impression
 * pings are sent.
 */
public final class AdConfig {
    /**
     * 90000 ms, that is 90 seconds.
     */
    public long interstitialWindowMillis = 90000L;
    public boolean useBufferedPings;
    public Object pingSettings;
}
