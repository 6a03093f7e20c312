/*
 * Routes clicks on the audio editor's player controls to the AudioEditorFragment it was built
 * with, choosing the behaviour by the fixed actionId. Rewind and forward seek the player while it
 * plays and otherwise nudge the start marker by one tick interval. Two actions pin the start or
 * end marker to the playback position, one launches an EditorTask thread that writes the selected
 * range to a new file, and one dismisses the host's open sheet or dialog. Any other id starts
 * playback from the start marker; all state read and written lives in the fragment's fields.
 */
package app.core;

import android.view.View;

import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;
import com.brarolor.audiostatusmaker.view.WaveformView;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final int actionId;
    public final AudioEditorFragment editor;

    public PlayerControlClickListener(AudioEditorFragment waveformEditActivity, int actionId) {
        this.actionId = actionId;
        this.editor = waveformEditActivity;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        AudioEditorFragment editor = this.editor;
        switch (actionId) {
            case 0:
                if (editor.isPlaying) {
                    // While playing, jump back 5000 ms but not before playStartFrame; at 3000 ms
                    // with playStartFrame 1000 the seek target becomes 1000.
                    int currentPosition = editor.player.getCurrentPosition() - 5000;
                    editor.player.seekTo(currentPosition < editor.playStartFrame ? editor.playStartFrame : currentPosition);
                    return;
                }
                try {
                    WaveformView waveformView = editor.waveformView;
                    int tickInterval = editor.getTickInterval();
                    // When stopped, move the start marker left by one tick interval converted to
                    // pixels, passing the result through clampPosition.
                    editor.startPos = editor.clampPosition(editor.startPos - waveformView.secondsToPixels(tickInterval));
                    editor.updateDisplay();
                } catch (Exception e) {
                    // A failure while redrawing is reported and logged rather than thrown, so the
                    // marker focus below still runs.
                    editor.showErrorResource(R.string.general_audio_error, false);
                    editor.logger.recordException(e);
                }
                editor.startMarker.requestFocus();
                // Reports the move through the same path as a finished drag of the start marker.
                editor.onMarkerDragEnd(editor.startMarker);
                return;
            case 1:
                if (editor.isPlaying) {
                    // Mirror of the rewind case: jump forward 5000 ms, capped at playEndFrame.
                    int currentPosition2 = editor.player.getCurrentPosition() + 5000;
                    editor.player.seekTo(currentPosition2 > editor.playEndFrame ? editor.playEndFrame : currentPosition2);
                    return;
                }
                try {
                    WaveformView waveformView2 = editor.waveformView;
                    int tickInterval2 = editor.getTickInterval();
                    editor.startPos = editor.clampPosition(editor.startPos + waveformView2.secondsToPixels(tickInterval2));
                    editor.updateDisplay();
                } catch (Exception e2) {
                    editor.showErrorResource(R.string.general_audio_error, false);
                    editor.logger.recordException(e2);
                }
                editor.startMarker.requestFocus();
                editor.onMarkerDragEnd(editor.startMarker);
                return;
            case 2:
                if (editor.isPlaying) {
                    // Pins the start marker to the current playback position, converted from
                    // milliseconds to pixels; does nothing when stopped.
                    editor.startPos = editor.waveformView.millisecsToPixels(editor.player.getCurrentPosition());
                    try {
                        editor.updateDisplay();
                        return;
                    } catch (Exception e3) {
                        editor.showErrorResource(R.string.general_audio_error, false);
                        editor.logger.recordException(e3);
                        return;
                    }
                }
                return;
            case 3:
                if (editor.isPlaying) {
                    // Pins the end marker to the playback position, then stops playback even if
                    // the redraw failed.
                    editor.endPos = editor.waveformView.millisecsToPixels(editor.player.getCurrentPosition());
                    try {
                        editor.updateDisplay();
                    } catch (Exception e4) {
                        editor.showErrorResource(R.string.general_audio_error, false);
                        editor.logger.recordException(e4);
                    }
                    editor.stopPlayback();
                    return;
                }
                return;
            case 4:
                // Saving works only once the editor is initialized, and playback is stopped before
                // the marker positions are read.
                if (editor.initialized) {
                    if (editor.isPlaying) {
                        editor.stopPlayback();
                    }
                    WaveformView waveformView3 = editor.waveformView;
                    double startSeconds = waveformView3.pixelsToSeconds(editor.startPos);
                    // A title beginning with the recording-title string marks the source as a
                    // recording; a null title counts as not one.
                    boolean isRecording = editor.title != null && editor.title.startsWith(editor.getString(R.string.waveform_recording_title));
                    SoundFile soundFile = editor.soundFile;
                    // Each sound file property falls back to null or 0 when no file is loaded, so
                    // the task can still be built.
                    String format = soundFile != null ? soundFile.getFormat() : null;
                    SoundFile soundFile2 = editor.soundFile;
                    int sampleRate = soundFile2 != null ? soundFile2.getSampleRate() : 0;
                    SoundFile soundFile3 = editor.soundFile;
                    int channels = soundFile3 != null ? soundFile3.getChannels() : 0;
                    SoundFile soundFile4 = editor.soundFile;
                    int bitrate = soundFile4 != null ? soundFile4.getBitrate() : 0;
                    WaveformView waveformView4 = editor.waveformView;
                    double totalSeconds = waveformView4 != null ? waveformView4.pixelsToSeconds(editor.frameCount) : 0.0d;
                    double endSeconds = waveformView3.pixelsToSeconds(editor.endPos);
                    // Length of the selection in seconds, for example markers at 2.5 s and 10.0 s
                    // give 7.5.
                    double durationSeconds = endSeconds - startSeconds;
                    int startFrame = waveformView3.secondsToFrames(startSeconds);
                    int endFrame = waveformView3.secondsToFrames(endSeconds);
                    editor.progressDialog = new ProgressDialog2(editor.activity);
                    // The dialog is indeterminate and set non-cancelable, with a separate cancel
                    // button wired to CancelClickListener.
                    editor.progressDialog.setIndeterminate(0);
                    editor.progressDialog.setTitle(editor.getString(R.string.waveform_progress_dialog_title));
                    android.widget.ProgressBar progressIndicator = editor.progressDialog.progressIndicator;
                    if (progressIndicator != null) {
                        progressIndicator.setIndeterminate(true);
                    }
                    editor.progressDialog.setCancelable(false);
                    editor.progressDialog.setCancelButton(editor.getString(R.string.wavefrom_progress_negative_btn), new CancelClickListener(editor, 0));
                    String fileExtension = FileNameUtils.toFileExtension(editor.extension);
                    DateFormat dateFormat = new SimpleDateFormat("");
                    StringBuilder sb = new StringBuilder();
                    sb.append(editor.filePrefix);
                    sb.append(dateFormat.format(new Date()));
                    // The file name is filePrefix followed by the current time as formatted by
                    // dateFormat.
                    String fileName = sb.toString();
                    HashMap hashMap = MyApplication.tagGroups;
                    StringBuilder dirBuilder = new StringBuilder();
                    String outputDirectory = AppStoragePaths.EDITS;
                    String separator = File.separator;
                    dirBuilder.append(outputDirectory);
                    dirBuilder.append(separator);
                    String directoryPath = dirBuilder.toString();
                    File file = new File(directoryPath);
                    // Creates the edits directory if needed; if it still is not a directory, the
                    // activity's fallback directory is used instead.
                    file.mkdirs();
                    if (!file.isDirectory()) {
                        directoryPath = StorageHelper.getFallbackDirectory(editor.activity) + separator;
                    }
                    // Try numbered names until one cannot be opened; null after 100 attempts.
                    String outputPath = null;
                    for (int attempt = 0; attempt < 100; attempt++) {
                        String candidate;
                        if (attempt > 0) {
                            // Later attempts put the number before the extension, so attempt 2
                            // yields directoryPath + fileName + "2" + fileExtension.
                            candidate = directoryPath + fileName + attempt + fileExtension;
                        } else {
                            candidate = StringUtils.concat(directoryPath, fileName, fileExtension);
                        }
                        try {
                            // Opening for reading succeeds only for an existing readable file, so
                            // the exception marks the name as free to use.
                            new RandomAccessFile(new File(candidate), "r").close();
                        } catch (Exception unused) {
                            outputPath = candidate;
                            break;
                        }
                    }
                    editor.progressDialog.show();
                    // The task gets the frame range plus the seconds values and format details;
                    // the dialog is shown first, and the uncaught handler is attached before start
                    // so errors on the thread reach loadErrorHandler.
                    editor.pendingLoad = new EditorTask(editor, outputPath, startFrame, endFrame, durationSeconds, startSeconds, isRecording, format, sampleRate, channels, bitrate, totalSeconds, 0);
                    editor.pendingLoad.setUncaughtExceptionHandler(editor.loadErrorHandler);
                    editor.pendingLoad.start();
                    return;
                }
                return;
            default:
                // Any id other than 0 to 5 starts playback from the start marker; case 5 below is
                // still matched by its own label even though it follows default.
                editor.startPlayback(editor.startPos);
                return;
            case 5:
                EditStatusActivity host = (EditStatusActivity) editor.host;
                // An open bottom sheet is dismissed in preference to a dialog, and
                // onSheetsDismissed runs in every case, even when neither was open.
                BottomSheetFragment editorSheet = host.activeSheet;
                if (editorSheet != null) {
                    editorSheet.dismissSafely();
                } else {
                    BaseDialogFragment editorDialog = host.activeDialog;
                    if (editorDialog != null) {
                        editorDialog.dismissDialog();
                    }
                }
                host.onSheetsDismissed();
                return;
        }
    }
}
