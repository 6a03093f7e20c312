// Stand-in for the ad service's full-screen ad callback (no ads service here).
package o;

/**
 * Told when a full-screen ad was shown, dismissed or could not be shown.
 */
public class StickerListener {

    public void onAdShown() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdError adError) {
    }
}
