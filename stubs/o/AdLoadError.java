// Stand-in for the ad service's load error (no ads service here).
package o;

/**
 * Why an ad could not be loaded.
 */
public class AdLoadError extends AdError {
    /** The code the ad service gives when it has no ad to serve. */
    public static final int NO_FILL = 3;

    public AdLoadError(int code, String message) {
        super(code, message);
    }
}
