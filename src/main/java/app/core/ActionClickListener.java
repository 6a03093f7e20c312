/*
 * Click handler for the sharing screen. Kind 1 finishes the activity. Any other kind opens the
 * activity's statusUri as video in an external player and shows an error toast when no player can
 * start.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.brarolor.audiostatusmaker.SharingActivity;

/**
 * The buttons of the sharing screen, told apart by {@code kind}: 0 plays the status in a video
 * player app, 1 (done) closes the screen.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final SharingActivity activity;
    public final int kind;

    public ActionClickListener(SharingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 1 closes the screen; every other kind takes the playback path below.
        if (kind == 1) {
            activity.finish();
            return;
        }
        // Before the status URI is set, the click does nothing.
        if (activity.statusUri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(activity.statusUri, "video/*");
        // Grants the chosen player read access to the URI it is handed.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // Starting the activity can throw, for example when no app handles the view intent.
            activity.startActivity(intent);
        } catch (Exception e) {
            // No app can play the video: say so instead of closing the screen.
            activity.showErrorToast(activity.getString(com.brarolor.audiostatusmaker.R.string.sharing_activity_no_player));
        }
    }
}
