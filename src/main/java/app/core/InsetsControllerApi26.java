/*
 * Adds navigation bar icon styling to the basic controller by switching one system UI flag.
 */
package app.core;

import android.view.View;
import android.view.Window;

/**
 * API 26 to 29: the navigation bar icons are set through the light navigation bar flag.
 */
public class InsetsControllerApi26 extends BasicInsetsController {

    public InsetsControllerApi26(Window window, SoftKeyboardController keyboardController, int mode) {
        super(window, keyboardController, mode);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        // Light true sets the flag for dark icons, and false clears it for light ones.
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }
}
