// Stand-in for the ad service's rewarded interstitial load callback (no ads service here).
package o;

/**
 * Told whether the remove-watermark ad loaded.
 */
public class RemoveWatermarkAdLoadCallback {

    public void onAdFailedToLoad(AdLoadError loadAdError) {
    }

    public void onAdLoaded(RemoveWatermarkAd ad) {
    }
}
