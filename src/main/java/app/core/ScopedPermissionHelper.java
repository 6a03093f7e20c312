/*
 * Changes how the splash exit listener is attached: the platform's own splash screen reports the
 * exit, which is forwarded to the listener.
 */
package app.core;

import android.app.Activity;

/**
 * The splash support of API 31 and up, where the system draws the splash screen and reports its
 * end through the activity's SplashScreen.
 */
public final class ScopedPermissionHelper extends RequestBodyConverter {

    public ScopedPermissionHelper(Activity activity) {
        super(activity);
    }

    @Override
    public void setOnExitListener(SplashCallback listener) {
        // Kept in the inherited field as well as handed to the platform's listener.
        exitListener = listener;
        activity.getSplashScreen().setOnExitAnimationListener(listener::onSplashScreenExit);
    }
}
