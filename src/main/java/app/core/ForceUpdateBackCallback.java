/*
 * Back-press handler for the update wall: it logs a back event with the current minimum version
 * and moves the task to the background.
 */
package app.core;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Back on the update wall does not return into the app: it sends the task to the background.
 */
public final class ForceUpdateBackCallback extends OnBackPressedCallback {
    public final Activity activity;

    public ForceUpdateBackCallback(Activity activity) {
        // Passing true enables the callback from construction.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        MediaScanner.logForceUpdatePrompt(activity, "back", ForceUpdateGate.currentMinVersion());
        activity.moveTaskToBack(true);
    }
}
