/*
 * Wraps a Material Snackbar behind a smaller API. setAction returns this wrapper, so calls chain
 * as make(...).setAction(...).show().
 */
package app.core;

import android.view.View;

/**
 * A Material snackbar under the calls the export screen makes: {@link #make}, {@link #setAction},
 * {@link #show}, and {@link #dispatchDismiss}, which dismisses it (the event code, 3 for a
 * consecutive snackbar, is the reason the library passes its callbacks).
 */
public final class Snackbar {
    public final com.google.android.material.snackbar.Snackbar snackbar;

    private Snackbar(com.google.android.material.snackbar.Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /** A snackbar in the nearest suitable parent of view; a duration of -2 shows it until dismissed. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        // The library's make finds a suitable parent itself; the text and duration pass through
        // unchanged.
        return new Snackbar(com.google.android.material.snackbar.Snackbar.make(view, text, duration));
    }

    /**
     * Returns this wrapper rather than the library snackbar, so chained calls stay on this type.
     */
    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }

    public void show() {
        snackbar.show();
    }

    public void dispatchDismiss(int event) {
        snackbar.dismiss();
    }
}
