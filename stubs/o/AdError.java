// Stand-in for the ad service's error (no ads service here).
package o;

/**
 * Why an ad could not be loaded or shown.
 */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
