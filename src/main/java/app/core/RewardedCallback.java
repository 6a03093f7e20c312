/*
 * Holds the editor activity that shows the rewarded ad so the ad's events can reach it; the
 * reference lasts as long as this object does.
 */
package app.core;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

/**
 * Ties the editor's rewarded ad events to the editor activity that shows the ad.
 */
public class RewardedCallback {
    public final EditStatusActivity activity;

    public RewardedCallback(EditStatusActivity activity) {
        this.activity = activity;
    }
}
