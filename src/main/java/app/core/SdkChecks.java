/*
 * Static version checks. isAtLeastOreo is true on API level 26 and above.
 */
package app.core;

import android.os.Build;

/**
 * Checks of the platform version the app runs on.
 */
public final class SdkChecks {
    private SdkChecks() {
    }

    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
