/*
 * One click handler shared by the recording screen's controls; the action code chosen at
 * construction decides what a click does. It reads and updates RecordActivity state directly.
 * Together, isRecording and isStopped encode idle, recording and paused, while segmentPaths,
 * currentFilePath, segmentCount and elapsedBase track what has been recorded so far. Action 0
 * toggles record, pause and resume; 1 finishes and returns the result; 2 discards and restarts; 3
 * toggles playback; any other code exits.
 */
package app.core;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.RecordActivity;

import java.io.IOException;

public final class RecordControlClickListener implements View.OnClickListener {
    public final int action;
    public final RecordActivity activity;

    public RecordControlClickListener(RecordActivity recordActivity, int i) {
        this.action = i;
        this.activity = recordActivity;
    }

    @Override
    public final void onClick(View view) {
        RecordActivity recordActivity = activity;
        switch (action) {
            // Any playing preview is paused first. The flags then choose the step: recording and
            // not stopped pauses; stopped and not recording resumes; both false starts fresh; both
            // true does nothing.
            case 0:
                if (recordActivity.player.isPlaying()) {
                    recordActivity.pausePlayback();
                }
                if (recordActivity.isRecording && !recordActivity.isStopped) {
                    recordActivity.pauseRecording();
                    return;
                }
                if (!recordActivity.isRecording && recordActivity.isStopped) {
                    // Resuming is refused once segmentCount reaches layoutMode.
                    if (recordActivity.segmentCount >= recordActivity.layoutMode) {
                        Toast.makeText(recordActivity, R.string.pause_limit_reached, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        recordActivity.recorder.prepare();
                        recordActivity.recorder.start();
                        // A Chronometer shows elapsedRealtime minus its base, so this base makes
                        // the display continue from minus elapsedBase. For example, elapsedBase =
                        // -5000 shows 0:05 again.
                        recordActivity.chronometer.setBase(SystemClock.elapsedRealtime() +
                                recordActivity.elapsedBase);
                        recordActivity.chronometer.start();
                        recordActivity.showRecordingState();
                        recordActivity.isRecording = true;
                        recordActivity.isStopped = false;
                        return;
                    } catch (IOException e) {
                        // The message text picks between the out-of-space error and the generic
                        // resume error. Either way the failure is reported and the state flags
                        // stay unchanged.
                        if (e.getMessage().contains("No space left on device")) {
                            recordActivity.showToast(recordActivity.getResources()
                                    .getString(R.string.no_space_error));
                        } else {
                            recordActivity.showToast(recordActivity.getResources()
                                    .getString(R.string.resume_recording_error));
                        }
                        recordActivity.logger.report(e);
                        return;
                    }
                }
                if (recordActivity.isRecording || recordActivity.isStopped) {
                    return;
                }
                recordActivity.startRecording();
                return;
            case 1:
                try {
                    // With both flags false nothing has been recorded, so there is nothing to
                    // return.
                    if (!recordActivity.isRecording && !recordActivity.isStopped) {
                        Toast.makeText(recordActivity, recordActivity
                                .getString(R.string.recording_error_no_recording), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only an active recorder is stopped and reset; a paused one is released
                    // directly.
                    if (recordActivity.isRecording) {
                        recordActivity.recorder.stop();
                        recordActivity.recorder.reset();
                    }
                    recordActivity.recorder.release();
                    recordActivity.chronometer.setVisibility(View.GONE);
                    recordActivity.chronometer.stop();
                    recordActivity.elapsedBase = 0;
                    recordActivity.showPausedState();
                    recordActivity.isRecording = false;
                    // While not paused, the current file has not been collected yet, so it is
                    // added here.
                    if (!recordActivity.isStopped) {
                        recordActivity.segmentPaths.add(recordActivity.currentFilePath);
                    }
                    // The result carries the first collected path. An empty list throws here and
                    // ends in the cancel branch below.
                    recordActivity.currentFilePath =
                            (String) recordActivity.segmentPaths.get(0);
                    String str = recordActivity.currentFilePath;
                    // A null or empty path returns without setting a result or finishing.
                    if (str == null || str.isEmpty()) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("com.sampleapps.audiostatusmaker.extra_recording_result",
                            str);
                    // -1 is Activity.RESULT_OK; the catch below uses 0, RESULT_CANCELED, for any
                    // failure.
                    recordActivity.setResult(-1, intent);
                    recordActivity.finish();
                    return;
                } catch (Exception e2) {
                    recordActivity.setResult(0, new Intent());
                    recordActivity.finish();
                    recordActivity.logger.report(e2);
                    return;
                }
            case 2:
                if (recordActivity.player.isPlaying()) {
                    recordActivity.pausePlayback();
                }
                // Restart drops all collected segments, records into a fresh output path and
                // resets segmentCount to 0.
                recordActivity.segmentPaths.clear();
                recordActivity.currentFilePath = recordActivity.createOutputFilePath();
                recordActivity.prepareRecorder();
                recordActivity.showRecordingState();
                recordActivity.startRecording();
                recordActivity.isRecording = true;
                recordActivity.isStopped = false;
                recordActivity.segmentCount = 0;
                return;
            case 3:
                if (!recordActivity.player.isPlaying()) {
                    recordActivity.startPlayback();
                    return;
                } else {
                    if (recordActivity.player.isPlaying()) {
                        recordActivity.pausePlayback();
                        return;
                    }
                    return;
                }
            default:
                activity.exitRecording();
                return;
        }
    }
}
