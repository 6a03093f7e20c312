/*
 * Runs one of several waveform-editor actions, chosen by the integer given at construction, on the
 * shared fields of one WaveformEditFragment. While audio plays, the nudge and mark actions use the
 * player position in milliseconds; otherwise they shift the start marker by one time step in
 * pixels. Saving converts marker pixels to seconds and frames, picks an unused file name and
 * starts an EditorTask thread behind a progress dialog. Redraw errors are shown and reported
 * rather than thrown.
 */
package app.core;

import android.view.View;

import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;
import com.brarolor.audiostatusmaker.view.WaveformView;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/** Handles the waveform editor's buttons; the action id selects the button. */
public final class EditorClickListener implements View.OnClickListener {

    public final WaveformEditFragment editor;

    /**
     * 0 and 1 nudge back or forward, 2 and 3 mark start or end at the playback position, 4 saves,
     * 5 closes sheets; any other value starts playback.
     */
    public final int actionId;

    public EditorClickListener(WaveformEditFragment e, int actionId) {
        this.actionId = actionId;
        editor = e;
    }

    @Override
    public final void onClick(View view) {
        WaveformEditFragment parent = editor;
        switch (actionId) {
            case 0:
                // While playing, seek back 5000 ms but not before playStartFrame: position 12000
                // seeks to 9000 when playStartFrame is 9000, and to 7000 when it is 3000.
                if (parent.isPlaying) {
                    int newOffset = parent.player.getCurrentPosition() - 5000;
                    int minOffset = parent.playStartFrame;
                    if (newOffset >= minOffset) {
                        minOffset = newOffset;
                    }
                        parent.player.seekTo(minOffset);
                } else {
                    try {
                        // When paused, the start marker moves left by one time step converted to
                        // pixels, clamped by clampPosition, then the view is redrawn.
                        parent.startPos = parent.clampPosition(parent.startPos - 
                                parent.waveformView.secondsToPixels(parent.getTimeStep()));
                        parent.updateView();
                    } catch (Exception ex) {
                        parent.showError(R.string.general_audio_error);
                        parent.errorReporter.report(ex);
                    }
                    // Focusing and releasing the start marker runs the same handling as a finished
                    // marker drag, even if the redraw failed.
                    parent.startMarker.requestFocus();
                    parent.onMarkerRelease(parent.startMarker);
                }
                return;
            case 1:
                if (parent.isPlaying) {
                    // Mirror of case 0: seek ahead 5000 ms, but no further than playEndFrame.
                    int newOffset = parent.player.getCurrentPosition() + 5000;
                    int maxOffset = parent.playEndFrame;
                    if (newOffset <= maxOffset) {
                        maxOffset = newOffset;
                    }
                        parent.player.seekTo(maxOffset);
                } else {
                    try {
                        parent.startPos = parent.clampPosition(parent.startPos +
                                parent.waveformView.secondsToPixels(parent.getTimeStep()));
                        parent.updateView();
                    } catch (Exception ex) {
                        parent.showError(R.string.general_audio_error);
                        parent.errorReporter.report(ex);
                    }
                    parent.startMarker.requestFocus();
                    parent.onMarkerRelease(parent.startMarker);
                }
                return;
            case 2:
                if (parent.isPlaying) {
                    // Marks the start at the current playback position; nothing happens while
                    // paused.
                    parent.startPos = parent.waveformView.millisecsToPixels(parent.player.getCurrentPosition());
                    try {
                        parent.updateView();
                    } catch (Exception ex) {
                        parent.showError(R.string.general_audio_error);
                        parent.errorReporter.report(ex);
                    }
                }
                return;
            case 3:
                if (parent.isPlaying) {
                    // Marks the end at the current playback position; playback is stopped
                    // afterwards even if the redraw failed.
                    parent.endPos = parent.waveformView.millisecsToPixels(parent.player.getCurrentPosition());
                    try {
                        parent.updateView();
                    } catch (Exception ex) {
                        parent.showError(R.string.general_audio_error);
                        parent.errorReporter.report(ex);
                    }
                    parent.stopPlayback();
                }
                return;
            case 4:
                parent = editor;
                // Saving does nothing until the editor is ready, and a running playback is stopped
                // first.
                if (!parent.isReady) {
                    return;
                }
                if (parent.isPlaying) {
                    parent.stopPlayback();
                }
                double t1 = parent.waveformView.pixelsToSeconds(parent.startPos);
                String title = parent.titleText;
                // The output counts as a recording when the title begins with the localized
                // recording title.
                boolean isRecording = title != null
                        && title.startsWith(parent.getString(R.string.waveform_recording_title));
                RationaleDialog rationale = parent.trackDetails;
                String address = rationale != null ? rationale.text : null;
                // Without track details, the text is null and the three numbers are 0.
                int i = rationale != null ? rationale.level : 0;
                int paymentStatus = rationale != null ? rationale.mode : 0;
                int salesform = rationale != null ? rationale.count : 0;

                WaveformView waveFormView = parent.waveformView;
                // Current scroll offset in seconds, or 0 when there is no waveform view.
                double relativeIntProgress = waveFormView != null 
                    ? waveFormView.pixelsToSeconds(parent.scrollOffset) : 0;

                double t2 = parent.waveformView.pixelsToSeconds(parent.endPos);

                // Selection length in seconds; start and end are also converted to frame indices
                // for the task.
                double file_source = t2 - t1;
                int t1px = parent.waveformView.secondsToFrames(t1);
                int t2px = parent.waveformView.secondsToFrames(t2);
                ProgressDialog2 progressDialog = new ProgressDialog2(parent.hostActivity);
                parent.progressDialog = progressDialog;
                progressDialog.setIndeterminate(0);
                parent.progressDialog.setTitle(parent.getString(R.string.waveform_progress_dialog_title));
                android.widget.ProgressBar progressBar = parent.progressDialog.progressIndicator;
                if (progressBar != null) {
                    progressBar.setIndeterminate(true);
                }
                parent.progressDialog.setCancelable(false);
                parent.progressDialog.setCancelButton(parent.getString(R.string.wavefrom_progress_negative_btn), 
                    new Cancel(parent, 0));
                    // The output keeps the source's extension, and its base name is the editor
                    // prefix plus a timestamp to the millisecond.
                    String creditCardstring = FileNameUtils.toFileExtension(FileNameUtils.getExtension(parent.audioPath));
                    SimpleDateFormat sdformat = new SimpleDateFormat("ddMMyy_hhmmss.SSS");

                    String cardString = parent.prefix + sdformat.format(new Date());
                    HashMap appCache = MyApplication.tagGroups;
                    String header_subtotal = AppStoragePaths.EDITS + File.separator;
                    File pathCheck = new File(header_subtotal);
                    pathCheck.mkdirs();
                    // mkdirs returns false when the folder already exists, so the check uses
                    // isDirectory; if the edits folder still is not a directory, the default
                    // storage folder is used.
                    if (!pathCheck.isDirectory()) {
                        header_subtotal = StorageHelper.getDefaultDir(parent.hostActivity) + File.separator;
                    }
                    // Look for the first file name that is not taken yet.
                    int accepts = 0;
                    String bragging;
                    while (true) {
                        // At most 100 names are tried; if all of them are taken, the path stays
                        // null and is still passed to the task.
                        if (accepts >= 100) {
                            bragging = null;
                            break;
                        }
                        if (accepts > 0) {
                            // The first try has no counter (base.ext); later tries put it before
                            // the extension: base1.ext, base2.ext, up to base99.ext.
                            bragging = header_subtotal + cardString + accepts + creditCardstring;
                        } else {
                            bragging = StringUtils.concat(header_subtotal, cardString, creditCardstring);
                        }
                        try {
                            // A name counts as taken when the file opens for reading; any failure
                            // to open, not only absence, marks it free.
                            new RandomAccessFile(new File(bragging), "r").close();
                            accepts++;
                            continue;
                        } catch (Exception ignored) {
                            // The file could not be opened, so the name is free.
                        }
                        break;
                    }
                    // The dialog is shown before the save thread starts, so it is visible while
                    // the work runs.
                    parent.progressDialog.show();
                    parent.saveThread = new EditorTask(parent, bragging, t1px, t2px, 
                        file_source, t1, isRecording, address, i, paymentStatus, 
                        salesform, relativeIntProgress, 1);
                    // Uncaught failures on the save thread go to the editor's errorHandler.
                    parent.saveThread.setUncaughtExceptionHandler(parent.errorHandler);
                    parent.saveThread.start();
                return;
            case 5:
                // The host is cast to EditStatusActivity, so this action needs that activity as
                // its host.
                EditStatusActivity activity = (EditStatusActivity) editor.host;
                BottomSheetFragment sheet = activity.activeSheet;
                // Only one is closed: the active bottom sheet if there is one, otherwise the
                // active dialog.
                if (sheet != null) {
                    sheet.dismiss();
                } else {
                    BaseDialogFragment fragment = activity.activeDialog;
                    if (fragment != null) {
                        fragment.dismiss();
                    }
                }
                // The activity is notified whether or not anything was open.
                activity.onSheetsDismissed();
                return;
            default:
                // Playback starts from the current start marker position.
                parent.startPlayback(parent.startPos);
                return;
        }
    }
}
