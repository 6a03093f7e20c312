/*
 * Keeps the window callback that a screen's options menu is built from, and leaves the lazy making
 * of the menu to subclasses.
 */
package app.core;

import android.view.Menu;
import android.view.Window;

/**
 * The toolbar of a screen whose options menu is rebuilt from the window callback.
 */
public abstract class MenuHost {
    public final Window.Callback callback;

    public MenuHost(Window.Callback callback) {
        this.callback = callback;
    }

    /** The menu, made on first use. */
    public abstract Menu ensureMenu();
}
