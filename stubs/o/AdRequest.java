// Stand-in for the ad service's ad request (no ads service here).
package o;

/**
 * An ad request; {@code new AdRequest.a().c()} builds the default one.
 */
public class AdRequest {

    /** Builds an ad request. */
    public static class a {
        public AdRequest c() {
            return new AdRequest();
        }
    }
}
