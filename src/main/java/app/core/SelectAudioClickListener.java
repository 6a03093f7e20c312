/*
 * Routes a click to the activity by mode: 0 opens the file picker and any other value opens the
 * recorder, so one class serves both buttons.
 */
package app.core;

import android.view.View;

import com.brarolor.audiostatusmaker.SelectAudioActivity;

public final class SelectAudioClickListener implements View.OnClickListener {
    public final SelectAudioActivity activity;
    public final int mode;

    public SelectAudioClickListener(SelectAudioActivity activity2, int i) {
        this.mode = i;
        this.activity = activity2;
    }

    public final void onClick(View v) {
        int i = this.mode;
        SelectAudioActivity activity2 = this.activity;
        switch (i) {
            case 0:
                activity2.openFilePicker();
                return;
            default:
                int i3 = SelectAudioActivity.NO_REQUEST_CODE;
                activity2.openRecorder();
                return;
        }
    }
}
