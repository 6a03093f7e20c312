// Stand-in for the ad service's full-screen (interstitial) ad (no ads service here): no ad is ever served.
package o;

import android.app.Activity;
import android.content.Context;

/**
 * A full-screen ad. Loading always reports that no ad is available.
 */
public class InterstitialAd {
    public StickerListener fullScreenCallback;

    /** Loads a full-screen ad for the ad unit; the callback hears that none is available. */
    public static void b(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.a(new AdLoadError(AdLoadError.NO_FILL, "No ad available for " + adUnitId));
    }

    public void c(StickerListener callback) {
        this.fullScreenCallback = callback;
    }

    /** Shows the ad; with no ads service it can only fail. */
    public void e(Activity activity) {
        if (fullScreenCallback != null) {
            fullScreenCallback.onAdFailedToShow(new AdError(0, "Ads are not available"));
        }
    }
}
