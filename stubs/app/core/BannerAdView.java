// Stand-in for the Google Mobile Ads banner view, which cannot run here: no ad server is reached,
// so every load ends as "no fill" and the view stays empty.
package app.core;

import android.content.Context;
import android.util.Size;
import android.widget.FrameLayout;

/**
 * Stand-in of a banner ad view: it keeps its unit id, size and listeners; a load request reports
 * to the ad listener that no ad was available.
 */
public class BannerAdView extends FrameLayout {

    /** The error code of a request that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public String adUnitId;
    public Size adSize;
    public BannerAdListener adListener;
    public PaidEventListener paidEventListener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(Size adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(BannerAdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(PaidEventListener listener) {
        this.paidEventListener = listener;
    }

    /** Requests an ad; without an ad server the listener is told that none was available. */
    public void loadAd(BannerAdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        removeAllViews();
    }
}
