/*
 * Gives one shared handler bound to the main looper, and a guard that fails fast when code runs on
 * another thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/** The main thread: its handler, and a check that code runs on it. */
public final class MainThread {

    /** Posts to the main thread. */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static Handler handler() {
        return handler;
    }

    /** Throws when called off the main thread. */
    public static void check() {
        // Compares the main looper's thread with the caller's by identity, so any other thread
        // fails, even one with a looper of its own.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
