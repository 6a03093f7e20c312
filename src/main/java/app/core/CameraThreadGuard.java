/*
 * Static check that throws IllegalThreadStateException when the calling thread's looper is the
 * main looper.
 */
package app.core;

import android.os.Looper;

/** Guards camera work that blocks its thread, such as taking a picture, from the main thread. */
public final class CameraThreadGuard {

    private CameraThreadGuard() {
    }

    /** Throws when called on the main thread. */
    public static void A() {
        // A background thread with no looper has a null myLooper, which differs from the main
        // looper, so it passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException("This camera operation must not run on the main thread");
        }
    }
}
