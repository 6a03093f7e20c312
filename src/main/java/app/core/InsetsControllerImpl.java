/*
 * Declares the bar operations that each API-level subclass fills in, and holds the window and
 * keyboard controller that they act on.
 */
package app.core;

import android.view.Window;

/**
 * Sets the look of the system bars of a window; the subclasses do it for their API levels.
 */
public abstract class InsetsControllerImpl {
    /**
     * Final and set once, so one controller always serves the same window.
     */
    public final Window window;
    public final SoftKeyboardController keyboardController;

    public InsetsControllerImpl(Window window, SoftKeyboardController keyboardController) {
        this.window = window;
        this.keyboardController = keyboardController;
    }

    /** Dark status bar icons when light is true. */
    public abstract void setLightStatusBars(boolean light);

    /** Dark navigation bar icons when light is true. */
    public abstract void setLightNavigationBars(boolean light);

    public abstract void hideSystemBars();

    public abstract void showSystemBars();

    /** Hidden bars come back for a while on a swipe from the edge, then hide again. */
    public abstract void useTransientBarsBehavior();
}
