/*
 * Holds one activity result until it is run. It keeps the request code, result code and data
 * intent, then passes them unchanged to the editor activity's onActivityResult.
 */
package app.core;

import android.content.Intent;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

public final class ActivityResultTask implements Runnable {
    public final EditStatusActivity activity;
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultTask(EditStatusActivity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void run() {
        int j = EditStatusActivity.instanceCount;
        this.activity.onActivityResult(this.requestCode, this.resultCode, this.data);
    }
}
