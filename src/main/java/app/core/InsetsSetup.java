/*
 * Sets a platform WindowInsetsController so hidden bars appear briefly on an edge swipe.
 */
package app.core;

import android.view.WindowInsetsController;

/**
 * Makes hidden system bars come back for a moment on a swipe, without leaving full screen.
 */
public final class InsetsSetup {
    private InsetsSetup() {
    }

    /**
     * The controller must be non-null, and the platform type exists from API 30.
     */
    public static void configure(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
