/*
 * Immutable holder of the ad settings; both values are fixed at construction and only read
 * afterwards.
 */
package o;

/**
 * The ad configuration the editor received: whether ads show, and after how many saved statuses
 * an interstitial may show.
 */
public class ConfigEvent {
    private final boolean adsEnabled;
    /**
     * No range is checked, so zero or negative values are kept exactly as given.
     */
    private final int interstitialInterval;

    public ConfigEvent(boolean adsEnabled, int interstitialInterval) {
        this.adsEnabled = adsEnabled;
        this.interstitialInterval = interstitialInterval;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public int getInterstitialInterval() {
        return interstitialInterval;
    }
}
