/*
 * A Runnable bound to the editor activity; its mode selects one action. 3 opens the social share
 * sheet, 11 hides the loading dialog, and 24 or 25 reload the interstitial ad. Every other mode
 * does nothing.
 */
package app.core;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

/**
 * A task posted back to the editor activity; the mode picks what it does there. Mode 3 follows a
 * status applied for sharing (DispatchTask4 kind 0): the share sheet opens on it. Mode 11 follows
 * a video background's first frame (EditorCleanupTask): its loading ends. Mode 24 loads the
 * interstitial ad again after a failed load; mode 25 loads it once the work of DispatchTask3
 * kind 17 is prepared.
 */
public final class ActivityRunnable implements Runnable {
    public final EditStatusActivity activity;
    public final int mode;

    public ActivityRunnable(EditStatusActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 3:
                activity.showSocialSheet();
                return;
            case 11:
                activity.hideLoadingDialog();
                return;
            case 24:
            case 25:
                // The ad is reloaded only while the activity is neither finishing nor destroyed,
                // since this runs later, after being posted.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.loadInterstitialAd();
                }
                return;
            // Unknown modes are ignored rather than rejected.
            default:
                return;
        }
    }
}
