// Stand-in for the ad service's ad request (no ads service here).
package o;

/**
 * An ad request; {@code new r1.a().c()} builds the default one.
 */
public class r1 {

    /** Builds an ad request. */
    public static class a {
        public r1 c() {
            return new r1();
        }
    }
}
