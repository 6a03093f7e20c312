// Stand-in for the ad service's full-screen ad load callback (no ads service here).
package o;

/**
 * Told whether a full-screen ad loaded: {@link #a} on failure, {@link #b} with the ad.
 */
public class InterstitialAdLoadCallback {

    public void a(AdLoadError loadAdError) {
    }

    public void b(InterstitialAd ad) {
    }
}
