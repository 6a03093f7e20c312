/*
 * Wraps one insets object and builds its InsetsImpl once, at construction.
 */
package app.core;

import androidx.core.view.WindowInsetsCompat;

/**
 * The window insets that reach a view: a wrapper of {@link WindowInsetsCompat} whose
 * {@link #impl} reads the insets of given types.
 */
public class WindowInsetsHolder {
    public final WindowInsetsCompat insets;
    public final InsetsImpl impl;

    public WindowInsetsHolder(WindowInsetsCompat insets) {
        this.insets = insets;
        this.impl = new InsetsImpl(insets);
    }

    /** The bottom inset of the system window (navigation bar or keyboard), in pixels. */
    public int getSystemBottomInset() {
        // Read straight from the wrapped insets, not through impl; the value is 0 when nothing
        // covers the bottom edge.
        return insets.getSystemWindowInsetBottom();
    }
}
