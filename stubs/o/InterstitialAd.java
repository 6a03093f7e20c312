// Stand-in for the ad service's rewarded ad (no ads service here): no ad is ever served.
package o;

import android.app.Activity;
import android.content.Context;

/**
 * A rewarded ad. Loading always reports that no ad is available.
 */
public class eh0 {
    public StickerListener fullScreenCallback;

    /** Loads a rewarded ad for the ad unit; the callback hears that none is available. */
    public static void b(Context context, String adUnitId, r1 request, fh0 callback) {
        callback.a(new AdLoadError(AdLoadError.NO_FILL, "No ad available for " + adUnitId));
    }

    public void c(StickerListener callback) {
        this.fullScreenCallback = callback;
    }

    /** Shows the ad; with no ads service it can only fail. */
    public void e(Activity activity) {
        if (fullScreenCallback != null) {
            fullScreenCallback.onAdFailedToShow(new j1(0, "Ads are not available"));
        }
    }
}
