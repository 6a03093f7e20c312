/*
 * Holds a final reference to the editor activity, set once, for its events to act on.
 */
package app.core;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

/**
 * Ties the editor's interstitial events to the editor activity that shows the ad.
 */
public final class InterstitialCallback {
    public final EditStatusActivity activity;

    public InterstitialCallback(EditStatusActivity activity) {
        this.activity = activity;
    }
}
