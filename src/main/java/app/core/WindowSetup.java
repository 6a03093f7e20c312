/*
 * Makes the same call as WindowHelper.configureWindow; callers must be on API 30 or above.
 */
package app.core;

import android.view.Window;

/**
 * Lets a full-screen window draw behind the system bars (API 30 and above).
 */
public final class WindowSetup {
    private WindowSetup() {
    }

    public static void prepare(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
