// Stand-in for the ad service's rewarded-ad load callback (no ads service here).
package o;

/**
 * Told whether a rewarded ad loaded: {@link #a} on failure, {@link #b} with the ad.
 */
public class fh0 {

    public void a(AdLoadError loadAdError) {
    }

    public void b(eh0 ad) {
    }
}
