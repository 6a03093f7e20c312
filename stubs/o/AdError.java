// Stand-in for the ad service's error (no ads service here).
package o;

/**
 * Why an ad could not be loaded or shown.
 */
public class j1 {
    public final int code;
    public final String message;

    public j1(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
