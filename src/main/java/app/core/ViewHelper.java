/*
 * Stateless static calls that each act only on the view they are given and keep nothing.
 */
package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Small view calls of the screens that newer platforms offer: asking for the window insets again,
 * and marking a view for content capture.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    /** Asks the platform to dispatch the window insets to view again. */
    public static void requestApplyInsets(View view) {
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * A view left at "auto" becomes important for content capture, so that its session sees it
     * (API 30 and up).
     */
    public static void prepareForCapture(View view) {
        // Only AUTO is changed; a view set to YES, NO or one of the EXCLUDE values keeps its
        // choice.
        if (view.getImportantForContentCapture() == View.IMPORTANT_FOR_CONTENT_CAPTURE_AUTO) {
            view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
        }
    }
}
