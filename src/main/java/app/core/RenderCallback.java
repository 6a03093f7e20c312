/*
 * Receives a finished card render. The task is passed back so the receiver can tell which request
 * the bitmap answers.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * Told on the main thread when a background card render has finished: the task, its bitmap, and
 * its animation when the card animates (else null).
 */
public interface RenderCallback {
    void onRendered(RenderTask task, Bitmap bitmap, AnimationComposition animation);
}
