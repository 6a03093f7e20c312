/*
 * Wraps one Activity in a final field, set once at construction.
 */
package app.core;

import android.app.Activity;

/**
 * The activity that ads are loaded and shown for.
 */
public final class AdHost {
    public final Activity activity;

    public AdHost(Activity activity) {
        this.activity = activity;
    }
}
