/*
 * Handles MediaRecorder errors by showing the localized recording-error toast and reporting an
 * exception whose message carries the what code. The extra code is not used.
 */
package app.core;

import android.media.MediaRecorder;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.RecordActivity;

public final class RecordErrorListener implements MediaRecorder.OnErrorListener {

    public final RecordActivity activity;

    public RecordErrorListener(RecordActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onError(MediaRecorder mr, int what, int extra) {
        this.activity.showToast(this.activity.getString(R.string.recording_error));
        this.activity.logger.report(new Exception(ConcatHelper.withPrefix(what, "Recording Error Code: ")));
    }
}
