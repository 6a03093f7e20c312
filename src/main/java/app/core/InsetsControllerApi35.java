/*
 * Adds nothing to the basic controller; it only passes the window, keyboard controller and mode
 * on.
 */
package app.core;

import android.view.Window;

/**
 * API 35 and up, where the window is always edge to edge: the bars are set through the window's
 * insets controller only.
 */
public class InsetsControllerApi35 extends BasicInsetsController {

    public InsetsControllerApi35(Window window, SoftKeyboardController keyboardController, int mode) {
        super(window, keyboardController, mode);
    }
}
