/*
 * Sets the look and visibility of a window's system bars. Each operation first checks for mode 1
 * and API 30 or higher. If both hold, it uses the window's WindowInsetsController. Otherwise it
 * edits the decor view's system UI visibility bits through setFlag, which changes only the named
 * bits. The light navigation bar has no flag fallback here.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/**
 * Bar appearance through WindowInsetsController when mode is 1 (API 30 and up), else through the
 * decor view's system UI flags.
 */
public class BasicInsetsController extends InsetsControllerImpl {
    /**
     * Only the value 1 selects the controller path; any other value keeps the flag path on every
     * API level.
     */
    public final int mode;

    public BasicInsetsController(Window window, SoftKeyboardController keyboardController, int mode) {
        super(window, keyboardController);
        this.mode = mode;
    }

    @Override
    public void setLightStatusBars(boolean light) {
        if (mode == 1 && Build.VERSION.SDK_INT >= 30) {
            setAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light);
        } else {
            setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
        }
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        if (mode == 1 && Build.VERSION.SDK_INT >= 30) {
            setAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light);
        }
        // Light navigation bar flags only exist from API 26 (InsetsControllerApi26).
    }

    @Override
    public void hideSystemBars() {
        // The controller is null when that path is not chosen, so the flag branch covers both
        // older API levels and other modes.
        WindowInsetsController controller = mode == 1 && Build.VERSION.SDK_INT >= 30 ? window.getInsetsController() : null;
        if (controller != null) {
            controller.hide(WindowInsets.Type.systemBars());
        } else {
            setFlag(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, true);
        }
    }

    @Override
    public void showSystemBars() {
        WindowInsetsController controller = mode == 1 && Build.VERSION.SDK_INT >= 30 ? window.getInsetsController() : null;
        if (controller != null) {
            controller.show(WindowInsets.Type.systemBars());
        } else {
            setFlag(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, false);
        }
    }

    @Override
    public void useTransientBarsBehavior() {
        WindowInsetsController controller = mode == 1 && Build.VERSION.SDK_INT >= 30 ? window.getInsetsController() : null;
        if (controller != null) {
            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            setFlag(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, true);
        }
    }

    public final void setAppearance(int appearance, boolean on) {
        // Called only behind the API 30 check in this class, since getInsetsController does not
        // exist on older levels.
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            // The mask limits the change to this one appearance bit: on passes the bit as the
            // value, off passes 0, and other appearance bits are left alone.
            controller.setSystemBarsAppearance(on ? appearance : 0, appearance);
        }
    }

    public final void setFlag(int flag, boolean on) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // This is a read-modify-write of the current flags. For example, turning on FULLSCREEN
        // together with HIDE_NAVIGATION ORs both bits in, and turning them off clears just those
        // two bits.
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
