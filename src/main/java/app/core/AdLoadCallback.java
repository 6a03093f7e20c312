/*
 * Handles the result of loading an interstitial ad for the status editor and writes it into the
 * activity's shared fields adLoading, interstitialAd and adRetryCount. A failure clears the ad
 * and, while the activity is alive and under the retry limit, posts a delayed retry to the
 * activity's handler. A success resets the retry count, stores the ad, attaches a paid-event
 * listener and installs a content callback.
 */
package app.core;

import android.os.RemoteException;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

public final class AdLoadCallback extends LoadCallback {
    public final EditStatusActivity activity;

    public AdLoadCallback(EditStatusActivity editStatusActivity) {
        super(5);
        this.activity = editStatusActivity;
    }

    @Override
    public final void onLoadFailed(LoadError error) {
        this.activity.adLoading = false;
        this.activity.interstitialAd = null;
        if (!this.activity.isFinishing()) {
            // Retry up to three times with a doubling delay (1s, 2s, 4s).
            if (!this.activity.isDestroyed() && this.activity.adRetryCount < 3) {
                long millis = ((long) (1 << this.activity.adRetryCount)) * 1000;
                // The count goes up before the retry is posted, so the next failure waits twice as
                // long.
                this.activity.adRetryCount = this.activity.adRetryCount + 1;
                this.activity.handler.postDelayed(new ActivityRunnable(this.activity, 24), millis);
            }
        }
    }

    @Override
    public final void onLoadSucceeded(Object result) {
        InterstitialAdImpl interstitialAd = (InterstitialAdImpl) result;
        this.activity.adLoading = false;
        // Resetting here means a later failure starts again at the one-second delay.
        this.activity.adRetryCount = 0;
        this.activity.interstitialAd = interstitialAd;
        DispatchTask5 paidEventTask = new DispatchTask5(this, 12, interstitialAd);
        try {
            InterstitialAdService service = interstitialAd.service;
            if (service != null) {
                service.setPaidEventListener(new PaidEventListenerAdapter(paidEventTask));
            }
        } catch (RemoteException e) {
            // Only the paid-event listener is lost here; the ad stays stored and still gets its
            // content callback.
            AdLogger.warn("#007 Could not call remote method.", e);
        }
        this.activity.interstitialAd.callbackHolder.contentCallback = new AdLifecycleTask(1, new InterstitialCallback(this.activity));
    }
}
