/*
 * A Runnable holding a context and a kind. Running it records the about_easter_egg custom event
 * through MediaScanner with that context.
 */
package app.core;

import android.content.Context;

/**
 * A job that needs a context, run on its own thread. Kind 0 logs that the about sheet's hidden
 * note was found.
 */
public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The event name is fixed, so each run records that same event once.
        MediaScanner.logCustomEvent(context, "about_easter_egg");
    }
}
