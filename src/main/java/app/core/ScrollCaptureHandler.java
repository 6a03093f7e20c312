/*
 * Answers a capture at once with the requested bounds, returned directly rather than the suspended
 * marker, so the caller gets its result without a resume.
 */
package app.core;

import android.view.ScrollCaptureSession;

import kotlin.coroutines.Continuation;

/**
 * Answers a scroll capture request of the system for a scrollable view. This build draws no
 * scrolled content, so the captured area is the requested one.
 */
public class ScrollCaptureHandler {

    public static Object captureImage(ScrollCaptureHandler handler, ScrollCaptureSession session, IntBounds bounds,
            Continuation continuation) {
        return bounds;
    }
}
