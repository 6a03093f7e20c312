/*
 * setDecorFitsSystemWindows exists only from API 30, so callers must check the API level before
 * calling.
 */
package app.core;

import android.view.Window;

/**
 * Window set-up of full-screen screens (API 30 and up): the content is laid out under the system
 * bars.
 */
public final class WindowHelper {

    private WindowHelper() {
    }

    public static void configureWindow(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
