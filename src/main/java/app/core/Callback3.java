/*
 * FailureListener whose behaviour is picked by an int variant: only variant 8 reports the
 * exception to AnalyticsHelper, and every other variant, including SYSTEM's 0, ignores failures.
 */
package app.core;

/**
 * A shared callback object: variant 8 logs the failure of a background store request, and SYSTEM
 * is the default instance that the player and renderer settings use.
 */
public class Callback3 implements FailureListener {
    public static final Callback3 SYSTEM = new Callback3(0);

    public final int variant;

    public Callback3(int variant) {
        this.variant = variant;
    }

    @Override
    public void onFailure(Exception exception) {
        if (variant == 8) {
            AnalyticsHelper.logError(exception);
        }
    }
}
