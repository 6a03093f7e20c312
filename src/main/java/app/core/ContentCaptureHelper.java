/*
 * Static-only helper with a private constructor. getSession forwards to
 * View.getContentCaptureSession, which exists only from API 29, so callers must check the level
 * before calling it.
 */
package app.core;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

/**
 * Reaches the content capture session of a view (API 29 and up).
 */
public final class ContentCaptureHelper {

    private ContentCaptureHelper() {
    }

    /** The session that captures the view's content, or null when none does. */
    public static ContentCaptureSession getSession(View view) {
        return view.getContentCaptureSession();
    }
}
