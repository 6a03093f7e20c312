// Stand-in for the ad service's interstitial ads (no ads service here): no ad is ever served.
package o;

import android.app.Activity;

/**
 * Loads the interstitial ad shown between statuses, within the hours the configuration allows.
 */
public final class InterstitialAdManager {
    /** The day's window for interstitials, in milliseconds after midnight: the whole day. */
    public static final long START_TIME_MS = 0L;
    public static final long END_TIME_MS = 24L * 60 * 60 * 1000;

    /** Told about the interstitial; with no ads service nothing is ever shown. */
    public interface InterstitialListener {
    }

    public InterstitialAdManager(Activity activity) {
    }

    /** Asks for an ad; no ad is available, so nothing shows. */
    public void load() {
    }
}
