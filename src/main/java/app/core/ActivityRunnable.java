package app.core;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

/**
 * A task posted back to the editor activity; the mode picks what it does there. Mode 24 loads the
 * interstitial ad again after a failed load.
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
        if (mode == 24 && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.loadInterstitialAd();
        }
    }
}
