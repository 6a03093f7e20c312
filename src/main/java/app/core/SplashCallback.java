/*
 * Removes the system splash view as soon as the exit callback arrives, so no exit animation plays;
 * kind and target are stored but not read here.
 */
package app.core;

import android.window.SplashScreenView;

/**
 * Told when the splash screen of an activity ends; kind 23 (the setup screen) removes the
 * splash view at once, with no exit animation.
 */
public final class SplashCallback {
    public final int kind;
    public final Object target;

    public SplashCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** view is the system's splash view on API 31 and up, and null below. */
    public void onSplashScreenExit(Object view) {
        // instanceof is false for null, so nothing is removed when no splash view is passed.
        if (view instanceof SplashScreenView) {
            ((SplashScreenView) view).remove();
        }
    }
}
