/*
 * Pairs a window callback with a DecorToolbar built around the given toolbar; both are fixed at
 * construction.
 */
package app.core;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * An action bar drawn by a Toolbar: the toolbar it decorates and the window callback its menu
 * events go to.
 */
public final class ToolbarActionHost {
    public final Window.Callback windowCallback;
    public final DecorToolbar decorToolbar;

    public ToolbarActionHost(Toolbar toolbar, Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
        // Each host wraps its toolbar in a new DecorToolbar, which only holds the reference.
        this.decorToolbar = new DecorToolbar(toolbar);
    }

    /** The toolbar that stands in for the window's action bar. */
    public static final class DecorToolbar {
        public final Toolbar toolbar;

        public DecorToolbar(Toolbar toolbar) {
            this.toolbar = toolbar;
        }
    }
}
