/*
 * Keeps the Android context that the emoji font is later loaded with, fixed at construction.
 */
package app.core;

import android.content.Context;

/** Loads the emoji font for the app's emoji views. */
public class EmojiFontLoader {
    public final Context context;

    public EmojiFontLoader(Context context) {
        this.context = context;
    }
}
