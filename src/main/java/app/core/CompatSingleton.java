/*
 * Wraps the process's emoji support. Constructing it with an enabled config loads at once: it
 * marks itself loaded and posts a failure to each LatchCallback on the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * The one emoji support instance of the process. It is created with its loading settings; as no
 * emoji font is bundled or downloaded here, loading ends at once and each callback is told that it
 * failed.
 */
public final class CompatSingleton {
    public static final Object LOCK = new Object();
    public static volatile CompatSingleton instance;

    public final BackgroundSelection config;
    public volatile boolean loaded;

    public CompatSingleton(BackgroundSelection config) {
        this.config = config;
        // With a disabled config nothing loads, and loaded stays false.
        if (config.enabled) {
            load();
        }
    }

    /** Ends loading and tells each registered callback on the main thread. */
    public final void load() {
        // Set before any callback is posted, so every callback already sees loaded as true.
        loaded = true;
        Object callbacks = config.callbacks;
        // A null or non-iterable callbacks value means there is nobody to tell.
        if (!(callbacks instanceof Iterable)) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        for (Object callback : (Iterable) callbacks) {
            // Entries of any other type are skipped silently.
            if (callback instanceof LatchCallback) {
                LatchCallback latchCallback = (LatchCallback) callback;
                handler.post(() -> latchCallback.onFailed(new IllegalStateException("no emoji font available")));
            }
        }
    }
}
