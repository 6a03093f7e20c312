// Stand-in for the ad service's rewarded interstitial ad (no ads service here): no ad is served.
package o;

import android.app.Activity;
import android.content.Context;

/**
 * The rewarded ad that removes the watermark. Loading always reports that no ad is available.
 */
public class RemoveWatermarkAd {
    public StickerListener fullScreenCallback;

    public static void load(Context context, String adUnitId, AdRequest request, RemoveWatermarkAdLoadCallback callback) {
        callback.onAdFailedToLoad(new AdLoadError(AdLoadError.NO_FILL, "No ad available for " + adUnitId));
    }

    public void setFullScreenCallback(StickerListener callback) {
        this.fullScreenCallback = callback;
    }

    /** Shows the ad; with no ads service it can only fail, and no reward is earned. */
    public void show(Activity activity, ImageCallback rewardListener) {
        if (fullScreenCallback != null) {
            fullScreenCallback.onAdFailedToShow(new AdError(0, "Ads are not available"));
        }
    }
}
