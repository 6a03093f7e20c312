/*
 * Registered as component callbacks, it watches memory-trim calls and raises the shared
 * inBackground flag when the UI is hidden. The flag is an AtomicBoolean owned by whoever passed it
 * in, so readers on other threads see the change.
 */
package app.core;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sets the shared flag when the app's UI is hidden, so that the next started activity counts as
 * a return to the foreground.
 */
public final class MemoryCallbacks implements ComponentCallbacks2 {
    public final int kind;
    public final AtomicBoolean inBackground;

    public MemoryCallbacks(int kind, AtomicBoolean inBackground) {
        this.kind = kind;
        this.inBackground = inBackground;
    }

    @Override
    public void onTrimMemory(int level) {
        // Only the UI-hidden level sets the flag; other levels are ignored, and nothing here
        // clears it.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            inBackground.set(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
