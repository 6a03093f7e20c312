/*
 * Hosts an audio waveform in a bottom sheet where the user picks a time range with a start marker
 * and an end marker, then previews and confirms it. Loading begins in onResume, either directly,
 * after a runtime permission grant, or after the settings rationale returns, and runs on a
 * LoadThread behind a progress dialog. Touch, fling, zoom and marker callbacks from the waveform
 * and marker views write the shared scroll and selection fields, and each then calls updateViews,
 * which eases the scroll, drives the playback cursor and lays out both markers. onPause stores the
 * selection in seconds into the fragment arguments so that loadWaveform can restore it.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;
import com.brarolor.audiostatusmaker.view.MarkerView;
import com.brarolor.audiostatusmaker.view.WaveformView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WaveformBottomSheet extends BottomSheetFragment implements PermissionCallbacks2, WaveformListener, ActivityResultListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    /**
     * SharedPreferences flag in the permissions file that records whether storage access was
     * already denied once; onPermissionsDenied dismisses the sheet when it is already set.
     */
    public final String PERM_DENIED_KEY;
    public Activity activity;
    public WaveformHost host;
    public final String logPrefix;
    public String trackName;
    public String artistName;
    public AudioFileInfo soundFile;
    public File audioFile;
    public String audioPath;
    public ImageButton playButton;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView durationText;
    public TextView titleText;
    public WaveformView waveform;
    public MarkerView startMarker;
    public MarkerView endMarker;
    /**
     * Selection and length are in waveform pixel positions at the current zoom, as returned by
     * maxPos and secondsToPixels; onZoomIn and onZoomOut reread them because zooming rescales
     * them.
     */
    public int totalFrames;
    public int startFrame;
    public int endFrame;
    public boolean startMarkerShown;
    public boolean endMarkerShown;
    public int lastStartFrame;
    public int lastEndFrame;
    public int dragStartStartFrame;
    public int dragStartEndFrame;
    /**
     * scrollOffset is the pixel offset drawn now, and targetOffset is where updateViews eases it
     * towards, about a tenth of the gap per call.
     */
    public int scrollOffset;
    public int targetOffset;
    public int waveformWidth;
    public boolean isDragging;
    /**
     * Set by keyboard or step marker moves and cleared on touch-up settling; while set,
     * onWaveformLayout does not redraw just because the offset has not reached its target.
     */
    public boolean markerDragging;
    public float dragStartX;
    public int dragStartOffset;
    public long dragStartTime;
    /**
     * Pixels per update for a fling, with the sign already flipped from the gesture velocity; zero
     * means no fling is in progress.
     */
    public int flingVelocity;
    /**
     * Playback window in milliseconds; updateViews pauses when the player reaches playEndMs, and a
     * tap only seeks inside this window.
     */
    public int playStartMs;
    public int playEndMs;
    public boolean isPlaying;
    public MediaPlayer mediaPlayer;
    public Handler handler;
    public boolean loading;
    public boolean loadInProgress;
    public boolean cancelRequested;
    public ProgressDialog2 progressDialog;
    public long loadStartMillis;
    public SoundFile cheapSoundFile;
    public float density;
    public int startMarkerOffset;
    public int endMarkerOffset;
    public int markerTopMargin;
    public int markerBottomMargin;
    public EditorTask auxTask;
    public ThreadErrorHandler loadExceptionHandler;
    public LoadThread loaderThread;
    public String audioExtension;
    public ErrorReporter errorReporter;
    public boolean waveformLoaded = false;
    public final DispatchTask updateRunnable;

    public WaveformBottomSheet() {
        logPrefix = "StatusEdit_";
        PERM_DENIED_KEY = "STORAGE_PERM_ARLEADY_DENIED";
        // Created once so that onViewCreated, onDestroyView and onDestroy can remove exactly this
        // pending task before posting it again or tearing down.
        updateRunnable = new DispatchTask(29, this);
    }

    @Override
    public final void show(FragmentHostManager manager, String tag) {
        TransactionRecord transaction = new TransactionRecord(manager);
        transaction.addOperation(0, this, "WaveformBottomSheet", 1);
        transaction.commit(true);
    }

    /**
     * Keeps the icon and the accessibility description in step with isPlaying, so it must run
     * after every change to that flag.
     */
    public final void updatePlayButton() {
        if (isPlaying) {
            playButton.setImageResource(R.drawable.ic_pause_circle);
            playButton.setContentDescription(resources().getText(R.string.stop));
        } else {
            playButton.setImageResource(R.drawable.ic_play_circle);
            playButton.setContentDescription(resources().getText(R.string.play));
        }
    }

    /**
     * Binds the decoded sound to the view and picks the first selection. The scroll, fling and
     * drag state is reset here because a restored sheet could otherwise keep offsets from a
     * different zoom or file. waveformLoaded becomes true only when the first updateViews
     * succeeds.
     */
    public final void loadWaveform() {
        BaseBundle args = getArguments();
        try {
            waveform.setCheapSoundFile(cheapSoundFile);
            waveform.applyDensity(density);
            // If binding fails, totalFrames keeps its old value and an error dialog is shown; the
            // code below still runs.
            totalFrames = waveform.maxPos();
        } catch (Exception e) {
            showError(R.string.waveform_final_err_message, true);
            errorReporter.report(e);
        }

        lastStartFrame = -1;
        lastEndFrame = -1;
        isDragging = false;
        scrollOffset = targetOffset = flingVelocity = startFrame = 0;
        endFrame = totalFrames;

        try {
            // Start and end keys are written by onPause. Without them the selection covers the
            // first 60 seconds. For example, a 90 s track selects 0 to secondsToPixels(60), and a
            // 40 s track keeps its full length.
            if (!args.containsKey("com.brarolor.audiostatusmaker.startPos")
                    || !args.containsKey("com.brarolor.audiostatusmaker.endPos")) {
                // No saved selection: default to the first 60 seconds
                if (totalFrames > waveform.secondsToPixels(60.0)) {
                    endFrame = waveform.secondsToPixels(60.0);
                } else if (endFrame > totalFrames) {
                    endFrame = totalFrames;
                }
            } else {
                // A restored end beyond the track leaves endFrame at totalFrames, which it already
                // holds, so an end saved for a longer zoom range is cut to the track.
                if (totalFrames > waveform.secondsToPixels(args.getDouble("com.brarolor.audiostatusmaker.endPos"))) {
                    endFrame = waveform.secondsToPixels(args.getDouble("com.brarolor.audiostatusmaker.endPos"));
                } else if (endFrame > totalFrames) {
                    endFrame = totalFrames;
                }
                // A restored start is used only when it is non-negative and lies inside the track;
                // otherwise startFrame stays 0.
                if (totalFrames > waveform.secondsToPixels(args.getDouble("com.brarolor.audiostatusmaker.startPos"))
                        && args.getDouble("com.brarolor.audiostatusmaker.startPos") >= 0) {
                    startFrame = waveform.secondsToPixels(args.getDouble("com.brarolor.audiostatusmaker.startPos"));
                } else if (startFrame > totalFrames) {
                    startFrame = 0;
                }
            }
        } catch (Exception e) {

        }
        try {
            updateViews();
            waveformLoaded = true;
        } catch (Exception e) {
            showError(R.string.general_audio_error, true);
            errorReporter.report(e);
        }
    }

    /**
     * Formats seconds with two decimals, rounding half up in the hundredths. For example, 2.996
     * gives whole 2 and hundredths (int)(99.6 + 0.5) = 100, which carries to "3.00", and 1.05
     * gives "1.05" through the zero-padding branch.
     */
    public final String formatTime(double seconds) {
        int whole = (int) seconds;
        int hundredths = (int) (100 * (seconds - whole) + 0.5);
        if (hundredths >= 100) {
            ++whole;
            hundredths -= 100;
            if (hundredths < 10) hundredths *= 10;
        }
        if (hundredths < 10) return whole + ".0" + hundredths;
        else return whole + "." + hundredths;
    }

    public final String formatFrameTime(int frame) {
        // Returns an empty string once onDestroyView has cleared waveform, or before it is
        // initialized, so the marker descriptions in updateViews stay valid during teardown.
        if (waveform == null || !waveform.initialized) return "";
        double seconds = waveform.pixelsToSeconds(frame);
        return formatTime(seconds);
    }

    /**
     * Reads title and artist, shows a progress dialog and starts the background decode;
     * cancelRequested is cleared so the dialog's cancel button can set it for this load only.
     */
    public final void startLoading() {
        audioFile = new File(audioPath);
        BaseBundle args = getArguments();
        if (args.containsKey("com.brarolor.audiostatusmaker.extension")) {
            audioExtension = args.getString("com.brarolor.audiostatusmaker.extension");
        } else {
            // Without an extension argument, the suffix after the last dot is used with the dot
            // included: "/music/song.mp3" gives ".mp3".
            audioExtension = audioPath.substring(audioPath.lastIndexOf('.'));
        }
        try {
            soundFile = new AudioFileInfo(activity, audioPath);
        }  catch (Exception e) {
            showError(R.string.general_audio_error, true);
            errorReporter.report(e);
            return;
        }

        trackName = soundFile.title;
        artistName = soundFile.artist;

        String displayName = trackName;
        if (artistName != null && artistName.length() > 0) {
            // Title and artist are joined as "title - artist"; a title with no artist is shown
            // alone.
            displayName = StringUtils.joinWithSeparator(displayName, " - ").append(artistName).toString();
        }
        // Any title that begins with the recording title is shown as just that title, so generated
        // names are hidden.
        if (displayName.startsWith(getString(R.string.waveform_recording_title))) {
            displayName = getString(R.string.waveform_recording_title);
        }
        titleText.setText(displayName);
        // Monotonic milliseconds from nanoTime, so wall-clock changes do not affect the load
        // timing.
        loadStartMillis = System.nanoTime() / 1000000L;
        loading = true;
        loadInProgress = true;
        cancelRequested = false;
        (progressDialog = new ProgressDialog2(activity)).setIndeterminate(1);
        progressDialog.setTitle(R.string.progress_dialog_loading);
        // Back and outside touches cannot close the dialog, so the cancel button with its
        // DialogClickListener is the only way out of the load.
        progressDialog.setCancelable(false);
        progressDialog.setCancelButton(getString(R.string.wavefrom_progress_negative_btn), new DialogClickListener(1, this));
        progressDialog.show();
        LoadFinishListener listener = new LoadFinishListener(1, this);
        loaderThread = new LoadThread(this, 5, listener);
        // Errors thrown on the loader thread go to loadExceptionHandler, because try/catch here
        // cannot see them.
        loaderThread.setUncaughtExceptionHandler(loadExceptionHandler);
        loaderThread.start();
    }

    /**
     * Toggles playback. When playing, it only pauses. Otherwise it plays from seekPos, and the
     * stop point depends on where seekPos falls: before the selection it stops at startFrame,
     * after the selection it runs to the end of the track, and inside it stops at endFrame.
     * Synchronized with pausePlayback and updateViews, so isPlaying and the player stay
     * consistent.
     */
    public final synchronized void startPlayback(int seekPos) {
        if (isPlaying) {
            pausePlayback();
            return;
        }
        // No player yet, for example before loading finishes: the tap is ignored.
        if (mediaPlayer == null) return;
        try {
            playStartMs = waveform.pixelsToMillisecs(seekPos);
            if (seekPos < startFrame) {
                playEndMs = waveform.pixelsToMillisecs(startFrame);
            } else if (seekPos > endFrame) {
                playEndMs = waveform.pixelsToMillisecs(totalFrames);
            } else {
                playEndMs = waveform.pixelsToMillisecs(endFrame);
            }
            mediaPlayer.setOnCompletionListener(new CompletionListener(1, this));
            // isPlaying is set before start so the updateViews call below already tracks the
            // cursor.
            isPlaying = true;
            mediaPlayer.seekTo(playStartMs);
            mediaPlayer.start();
            keepScreenOn();
            try {
                updateViews();
            } catch (Exception e) {
                showError(R.string.general_audio_error, false);
                errorReporter.report(e);
            }
            updatePlayButton();
        } catch (Exception e) {
            showError(R.string.play_error, false);
            errorReporter.report(e);
        }
    }

    public final void keepScreenOn() {
        if (getActivity() != null && getActivity().getWindow() != null) {
            // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON; it is set while playing and
            // cleared by allowScreenOff on pause and on errors.
            getActivity().getWindow().addFlags(128);
        } else {
            StringUtils.logWarning("Get Window is null", errorReporter);
        }
    }

    public final void allowScreenOff() {
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().clearFlags(128);
        } else {
            StringUtils.logWarning("Get Window is null", errorReporter);
        }
    }

    /**
     * Centres the view on the end marker: setScrollOffset only sets the target, and updateViews
     * then eases towards it.
     */
    public final void scrollToEnd() {
        setScrollOffset(endFrame - (waveformWidth / 2));
        try {
            updateViews();
        } catch (Exception e) {
            showError(R.string.general_audio_error, true);
            errorReporter.report(e);
        }
    }

    /**
     * Sets only the easing target, clamped to 0..totalFrames - halfWidth. For example, with
     * totalFrames 1000 and a 400 px wide view, a request for 900 becomes 800. Calls during a touch
     * drag are ignored, so the finger keeps control.
     */
    public final void setScrollOffset(int offset) {
        if (isDragging) return;
        targetOffset = offset;
        int halfWidth = waveformWidth / 2;
        if (targetOffset + halfWidth > totalFrames) targetOffset = totalFrames - halfWidth;
        // This runs after the upper clamp, so a track shorter than half the view width scrolls to
        // 0.
        if (targetOffset < 0) targetOffset = 0;
    }

    public final void scrollToStart() {
        setScrollOffset(startFrame - (waveformWidth / 2));
        try {
            updateViews();
        } catch (Exception e) {
            showError(R.string.general_audio_error, true);
            errorReporter.report(e);
        }
    }

    /**
     * Limits a position to 0..totalFrames; unlike setScrollOffset, it does not leave room for half
     * the view width.
     */
    public final int clampFrame(int frame) {
        if (frame < 0) return 0;
        if (frame > totalFrames) return totalFrames;
        return frame;
    }

    /**
     * Safe to call when nothing is playing: the player is paused only if it reports playing, and
     * the cursor is hidden with -1.
     */
    public final synchronized void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
        waveform.setPlayback(-1);
        isPlaying = false;
        updatePlayButton();
        allowScreenOff();
    }

    /**
     * The single redraw step every callback ends in. While playing, it moves the cursor and aims
     * the scroll at it, and it pauses once playEndMs is reached. When no touch drag is active, it
     * advances either the fling or the easing. It then pushes the selection and offset to the
     * waveform and places both markers in the AbsoluteLayout. Each call moves the scroll by one
     * step only, so smooth motion needs repeated calls.
     */
    public final synchronized void updateViews() {
        if (isPlaying) {
            int pos = mediaPlayer.getCurrentPosition();
            int frame = waveform.millisecsToPixels(pos);
            waveform.setPlayback(frame);
            setScrollOffset(frame - waveformWidth / 2);
            // The end check runs after the cursor update, so the last drawn cursor sits at or past
            // the stop point.
            if (pos >= playEndMs) pausePlayback();
        }
        if (!isDragging) {
            if (flingVelocity != 0) {
                // Decelerate the fling a bit on every redraw
                int decel = flingVelocity / 30;
                if (flingVelocity > 80) flingVelocity -= 80;
                else if (flingVelocity < -80) flingVelocity += 80;
                else flingVelocity = 0;
                scrollOffset += decel;
                // Hitting either edge clamps the offset and ends the fling immediately.
                if (scrollOffset + waveformWidth / 2 > totalFrames) {
                    scrollOffset = totalFrames - waveformWidth / 2;
                    flingVelocity = 0;
                }
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                    flingVelocity = 0;
                }
                // The target follows the fling, so easing does not pull the view back after the
                // fling stops.
                targetOffset = scrollOffset;
            } else {
                // Ease the offset towards the target
                int delta = targetOffset - scrollOffset;
                int step;
                // A tenth of the gap per call, at least 1 px: a gap of 55 moves 5, a gap of 7
                // moves 1, and a gap of -25 moves -2.
                if (delta > 10) step = delta / 10;
                else if (delta > 0) step = 1;
                else if (delta < -10) step = delta / 10;
                else if (delta < 0) step = -1;
                else step = 0;
                scrollOffset += step;
            }
        }
        waveform.selectionStart = startFrame;
        waveform.selectionEnd = endFrame;
        waveform.offset = scrollOffset;
        waveform.invalidate();
        startMarker.setContentDescription(resources().getText(R.string.start_marker) + " " + formatFrameTime(startFrame));
        endMarker.setContentDescription(resources().getText(R.string.end_marker) + " " + formatFrameTime(endFrame));
        // Screen x of the start marker: its position minus the scroll minus a fixed 46 dp inset.
        // With density 2, startFrame 500 and scrollOffset 300, this gives 500 - 300 - 92 = 108.
        int startLeft = startFrame - scrollOffset - startMarkerOffset;
        if (startLeft + startMarker.getWidth() >= 0) {
            if (!startMarkerShown) {
                // The marker is hidden but back in view, so a WaveformTask is posted to run on the
                // next handler turn.
                handler.postDelayed(new WaveformTask(this, 1), 0L);
            }
        } else {
            if (startMarkerShown) {
                // Fully scrolled off the left: the marker is hidden and parked at x 0.
                startMarker.setImageAlpha(0);
                startMarker.setVisibility(View.INVISIBLE);
                startMarkerShown = false;
            }
            startLeft = 0;
        }
        // The end marker's right edge is placed at the end position plus a 48 dp inset, so its
        // width is subtracted from the left coordinate.
        int endLeft = endFrame - scrollOffset - endMarker.getWidth() + endMarkerOffset;
        if (endLeft + endMarker.getWidth() >= 0) {
            int waveWidth = 0;
            if (endMarker.getParent() instanceof View) {
                waveWidth = ((View) endMarker.getParent()).getWidth();
            }
            if (waveWidth > 0) {
                // The end marker is kept inside its parent; it can extend past the parent's right
                // edge by at most endMarkerOffset.
                int maxLeft = Math.max(0, waveWidth - endMarker.getWidth() + endMarkerOffset);
                if (endLeft > maxLeft) endLeft = maxLeft;
            }
            if (!endMarkerShown) {
                handler.postDelayed(new WaveformTask(this, 2), 0L);
            }
        } else {
            if (endMarkerShown) {
                endMarker.setImageAlpha(0);
                endMarker.setVisibility(View.INVISIBLE);
                endMarkerShown = false;
            }
            endLeft = 0;
        }
        startMarker.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                startLeft, markerTopMargin));
        // The start marker sits at the top margin and the end marker at the bottom margin of the
        // waveform's measured height.
        endMarker.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                endLeft, waveform.getMeasuredHeight() - endMarker.getHeight() - markerBottomMargin));
    }

    /**
     * Selection in seconds for saving and for the result; before a sound is bound it reports 0 to
     * 60 seconds.
     */
    public final double[] getPlaybackRange() {
        if (waveform == null || waveform.soundFile == null) {
            return new double[]{0.0, 60.0};
        }
        return new double[]{
                waveform.pixelsToSeconds(startFrame),
                waveform.pixelsToSeconds(endFrame)
        };
    }

    public final EditResult buildResult() {
        double[] range = getPlaybackRange();
        BaseBundle args = getArguments();
        // The path comes from the arguments, not from the audioPath field; a missing extension
        // becomes an empty string.
        String audioPath = args.getString("com.brarolor.audiostatusmaker.audio_path");
        String audioExt = args.containsKey("com.brarolor.audiostatusmaker.extension")
                ? args.getString("com.brarolor.audiostatusmaker.extension") : "";

        EditResult result = new EditResult(7);
        result.range = range;
        result.extension = audioExt;
        result.audioPath = audioPath;
        return result;
    }

    /**
     * Does nothing once the fragment is detached, since getString needs an attached context.
     */
    public final void showError(int resId, boolean backToRecording) {
        if (!isAdded()) return;
        allowScreenOff();
        showErrorDialog(getString(resId), backToRecording);
    }

    /**
     * Replaces this sheet after an error. With backToRecording and an extension, the audio is
     * reopened through openAudioWithExtension. With backToRecording alone, the waveform sheet is
     * reopened. Otherwise the sheet is closed and the host shows the message. host must be an
     * EditStatusActivity; any failure, including a failed cast, dismisses this sheet and reports
     * it.
     */
    public final void showErrorDialog(String message, boolean backToRecording) {
        if (!isAdded()) return;
        allowScreenOff();
        try {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            if (backToRecording && getArguments().containsKey("com.brarolor.audiostatusmaker.extension")) {
                String path = getArguments().getString("com.brarolor.audiostatusmaker.audio_path");
                String extension = getArguments().getString("com.brarolor.audiostatusmaker.extension");
                EditStatusActivity editStatusActivity = (EditStatusActivity) host;
                // reopeningSheet makes the next onDismiss clear the flag instead of calling
                // onWaveformDismissed, so replacing the sheet does not count as the user closing
                // it.
                editStatusActivity.reopeningSheet = true;
                editStatusActivity.resetSheetState();
                // Whichever sheet or dialog the activity tracks as active is closed before the new
                // one opens.
                BottomSheetFragment sheet = editStatusActivity.activeSheet;
                if (sheet != null) {
                    sheet.dismissSafely();
                } else {
                    BaseDialogFragment dialogFragment = editStatusActivity.activeDialog;
                    if (dialogFragment != null) {
                        dialogFragment.dismissDialog();
                    }
                }
                editStatusActivity.openAudioWithExtension(path, extension, true);
            } else if (backToRecording) {
                String path = getArguments().getString("com.brarolor.audiostatusmaker.audio_path");
                EditStatusActivity editStatusActivity = (EditStatusActivity) host;
                editStatusActivity.reopeningSheet = true;
                editStatusActivity.resetSheetState();
                BottomSheetFragment sheet = editStatusActivity.activeSheet;
                if (sheet != null) {
                    sheet.dismissSafely();
                } else {
                    BaseDialogFragment dialogFragment = editStatusActivity.activeDialog;
                    if (dialogFragment != null) {
                        dialogFragment.dismissDialog();
                    }
                }
                editStatusActivity.openWaveform(path, true);
            } else {
                EditStatusActivity editStatusActivity = (EditStatusActivity) host;
                // reopeningSheet is not set here, so the dismissal runs the host's normal
                // onWaveformDismissed path.
                editStatusActivity.resetSheetState();
                BottomSheetFragment sheet = editStatusActivity.activeSheet;
                if (sheet != null) {
                    sheet.dismissSafely();
                } else {
                    BaseDialogFragment dialogFragment = editStatusActivity.activeDialog;
                    if (dialogFragment != null) {
                        dialogFragment.dismissDialog();
                    }
                }
                editStatusActivity.showErrorMessage("onWaveformError.message", true, message, "generic");
            }
        } catch (Exception e) {
            dismissSafely();
            errorReporter.report(e);
        }
    }

    /**
     * The waveform rescales its own positions when zooming, so selection, length and offset are
     * copied back from it. targetOffset is synced to stop the easing from sliding after the zoom.
     */
    @Override
    public final void onZoomIn() {
        waveform.zoomIn();
        startFrame = waveform.getStart();
        endFrame = waveform.getEnd();
        totalFrames = waveform.maxPos();
        scrollOffset = waveform.getOffset();
        targetOffset = scrollOffset;
        try {
            updateViews();
        } catch (Exception e) {
            showError(R.string.general_audio_error, false);
            errorReporter.report(e);
        }
    }

    @Override
    public final void onZoomOut() {
        waveform.zoomOut();
        startFrame = waveform.getStart();
        endFrame = waveform.getEnd();
        totalFrames = waveform.maxPos();
        scrollOffset = waveform.getOffset();
        targetOffset = scrollOffset;
        try {
            updateViews();
        } catch (Exception e) {
            showError(R.string.general_audio_error, false);
            errorReporter.report(e);
        }
    }

    @Override
    public final void onScroll(float displacement) {
        // Moving the finger left raises the offset. For example, a drag that starts at x 300 with
        // offset 100 and is now at x 250 gives 150.
        int newOffset = (int) (dragStartOffset + (dragStartX - displacement));
        scrollOffset = clampFrame(newOffset);
        try {
            updateViews();
        } catch (Exception e) {
            showError(R.string.general_audio_error, false);
            errorReporter.report(e);
        }
    }

    @Override
    public final void onScrollStart(float x) {
        // A drag stops any fling, and isDragging freezes easing and setScrollOffset until the drag
        // ends.
        isDragging = true;
        dragStartX = x;
        dragStartOffset = scrollOffset;
        flingVelocity = 0;
        dragStartTime = System.currentTimeMillis();
    }

    @Override
    public final void onScrollEnd() {
        isDragging = false;
        // The target is pinned where the drag left the view, so nothing eases afterwards.
        targetOffset = scrollOffset;
        // A short touch counts as a tap: seek or toggle playback
        if (System.currentTimeMillis() - dragStartTime < 300) {
            if (isPlaying) {
                int clickFrame = (int) (dragStartX + scrollOffset);
                int seekMs = waveform.pixelsToMillisecs(clickFrame);
                // While playing, a tap inside the current play window seeks there, and a tap
                // outside it pauses.
                if (seekMs >= playStartMs && seekMs < playEndMs) {
                    mediaPlayer.seekTo(seekMs);
                } else {
                    pausePlayback();
                }
            } else {
                startPlayback((int) (dragStartX + scrollOffset));
            }
        }
    }

    @Override
    public final void onFling(float velocityX) {
        isDragging = false;
        targetOffset = scrollOffset;
        // The sign is flipped to match onScroll, where a leftward swipe raises the offset.
        flingVelocity = (int) (-velocityX);
        try {
            updateViews();
        } catch (Exception e) {
            showError(R.string.general_audio_error, false);
            errorReporter.report(e);
        }
    }

    @Override
    public final void onWaveformLayout() {
        // Records the view width used for centring and clamping. A redraw happens only while
        // something is moving: easing not held by a marker move, playback, or a fling.
        waveformWidth = waveform.getMeasuredWidth();
        if (targetOffset != scrollOffset && !markerDragging) {
            try {
                updateViews();
            } catch (Exception e) {
                showError(R.string.general_audio_error, true);
                errorReporter.report(e);
            }
        } else if (isPlaying) {
            try {
                updateViews();
            } catch (Exception e) {
                showError(R.string.general_audio_error, true);
                errorReporter.report(e);
            }
        } else if (flingVelocity != 0) {
            try {
                updateViews();
            } catch (Exception e) {
                showError(R.string.general_audio_error, true);
                errorReporter.report(e);
            }
        }
    }

    @Override
    public final void onMarkerPress(float pressX) {
        isDragging = true;
        dragStartX = pressX;
        dragStartStartFrame = startFrame;
        dragStartEndFrame = endFrame;
    }

    @Override
    public final void onMarkerDragTo(MarkerView marker, float newX) {
        float delta = newX - dragStartX;
        // Dragging the start marker moves the whole selection as a block. At the right edge,
        // endFrame stops at totalFrames while startFrame keeps moving, so the selection gets
        // shorter.
        if (marker == startMarker) {
            startFrame = clampFrame((int) (dragStartStartFrame + delta));
            endFrame = clampFrame((int) (dragStartEndFrame + delta));
        } else {
            endFrame = clampFrame((int) (dragStartEndFrame + delta));
            // The end marker moves alone and never goes before the start.
            if (endFrame < startFrame) endFrame = startFrame;
        }
        try {
            updateViews();
        } catch (Exception e) {
            showError(R.string.general_audio_error, false);
            errorReporter.report(e);
        }
    }

    @Override
    public final void onMarkerDragEnd(MarkerView marker) {
        isDragging = false;
        // After the drag, the view centres on the marker that was moved.
        if (marker == startMarker) scrollToStart();
        else scrollToEnd();
    }

    /**
     * Step movement: direction is subtracted, so a positive value moves left. The start marker
     * carries the end by the start's actual clamped shift.
     */
    @Override
    public final void onMarkerKeyMove(MarkerView marker, int direction) {
        markerDragging = true;
        if (marker == startMarker) {
            int oldStart = startFrame;
            startFrame = clampFrame(startFrame - direction);
            endFrame = clampFrame(endFrame - (oldStart - startFrame));
            scrollToStart();
        }
        if (marker == endMarker) {
            // When both markers coincide, an end step moves both, so the end never passes the
            // start.
            if (endFrame == startFrame) {
                endFrame = startFrame = clampFrame(startFrame - direction);
            } else {
                endFrame = clampFrame(endFrame - direction);
            }
            scrollToEnd();
        }
        try {
            updateViews();
        } catch (Exception e) {
            showError(R.string.general_audio_error, false);
            errorReporter.report(e);
        }
    }

    @Override
    public final void onMarkerMove(MarkerView marker, int horizontalOffset) {
        markerDragging = true;
        // The start marker carries the end marker along by the same amount. Both are kept within
        // 0..totalFrames, and the end never falls before the start.
        if (marker == startMarker) {
            int oldStart = startFrame;
            startFrame = clampFrame(startFrame + horizontalOffset);
            endFrame = clampFrame(endFrame + (startFrame - oldStart));
            scrollToStart();
        }
        if (marker == endMarker) {
            endFrame = clampFrame(endFrame + horizontalOffset);
            if (endFrame < startFrame) endFrame = startFrame;
            scrollToEnd();
        }
        try {
            updateViews();
        } catch (Exception e) {
            showError(R.string.general_audio_error, false);
            errorReporter.report(e);
        }
    }

    @Override
    public final void onMarkerTouchUp(MarkerView marker) {
        // Clears the marker-move hold and aims the scroll at the released marker; a WaveformTask
        // is then posted after 100 ms.
        markerDragging = false;
        if (marker == startMarker) setScrollOffset(startFrame - (waveformWidth / 2));
        else setScrollOffset(endFrame - (waveformWidth / 2));
        handler.postDelayed(new WaveformTask(this, 3), 100L);
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled, so it calls the completion
        // listener set in startPlayback.
        allowScreenOff();
        return false;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 16061 is the request code passed to RationaleDialog in onPermissionsDenied. On return
        // from there, permissions are checked again.
        if (requestCode == 16061) {
            if (!PermissionUtil.hasPermissions(activity, PermissionUtil.getPermissions())) {
                String message = getString(R.string.permission_error);
                new AlertDialog.Builder(activity)
                        .setTitle(getString(R.string.waveform_final_err_msg_title))
                        .setMessage(message)
                        .setPositiveButton(R.string.alert_ok_button, new AlertOkListener(this, 0))
                        .setCancelable(false)
                        .show();
            } else {
                // After a grant, the denied flag is cleared so a later denial starts the rationale
                // sequence again.
                activity.getSharedPreferences("com.brarolor.audiostatusmaker.permissions", 0).edit().putBoolean(PERM_DENIED_KEY, false).apply();
                startLoading();
            }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The activity must implement WaveformHost; showErrorDialog and onDismiss also cast it to
        // EditStatusActivity.
        host = (WaveformHost) activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareSheet();
        setStyle(0, R.style.CustomBottomSheetDialogTheme);
        errorReporter = ErrorReporter.getInstance();
        cheapSoundFile = null;
        markerDragging = false;
        // The Handler is bound to the thread that runs onCreate, the main thread, so posted
        // WaveformTasks can touch views.
        handler = new Handler();
        loadExceptionHandler = new ThreadErrorHandler(4,this);
        mediaPlayer = null;
        isPlaying = false;
        BaseBundle args = getArguments();
        if (args != null) {
            // Missing arguments leave audioPath null, and startLoading and onResume rely on it.
            audioPath = args.getString("com.brarolor.audiostatusmaker.audio_path");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_waveform_bottomsheet, container, false);

        // Density turns the dp insets into pixels; with density 3, the start inset is 138 px, the
        // end inset 144 px and both margins 30 px.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        startMarkerOffset = (int) (46.0f * density);
        endMarkerOffset = (int) (48.0f * density);
        markerBottomMargin = (int) (10.0f * density);
        markerTopMargin = (int) (10.0f * density);

        titleText = root.findViewById(R.id.trackTitle);
        ImageButton exitButton = root.findViewById(R.id.exitButton);
        ImageButton confirmButton = root.findViewById(R.id.confirmButton);
        exitButton.setOnClickListener(new ButtonClickListener(this, 0));
        confirmButton.setOnClickListener(new ButtonClickListener(this, 1));


        startTimeText = root.findViewById(R.id.startTimeText);
        endTimeText = root.findViewById(R.id.endTimeText);
        durationText = root.findViewById(R.id.durationText);

        playButton = root.findViewById(R.id.play);
        playButton.setOnClickListener(new ButtonClickListener(this, 2));
        ImageButton skipToStart = root.findViewById(R.id.skipToStart);
        skipToStart.setOnClickListener(new ButtonClickListener(this, 3));
        ImageButton skipToEnd = root.findViewById(R.id.skipToEnd);
        skipToEnd.setOnClickListener(new ButtonClickListener(this, 4));
        updatePlayButton();

        waveform = root.findViewById(R.id.waveform);
        waveform.setListener(this);
        totalFrames = 0;
        lastStartFrame = -1;
        lastEndFrame = -1;
        // If the sound was decoded before the view was recreated, it is bound again at once
        // instead of being reloaded.
        if (cheapSoundFile != null && waveform.soundFile == null) {
            waveform.setCheapSoundFile(cheapSoundFile);
            waveform.applyDensity(density);
            totalFrames = waveform.maxPos();
        }

        startMarker = root.findViewById(R.id.startmarker);
        startMarker.setListener(this);
        startMarker.setImageAlpha(255);
        startMarker.setFocusable(true);
        startMarker.setFocusableInTouchMode(true);
        // Both markers start fully opaque and marked shown, so updateViews only has to handle them
        // leaving or re-entering view.
        startMarkerShown = true;

        endMarker = root.findViewById(R.id.endmarker);
        endMarker.setListener(this);
        endMarker.setImageAlpha(255);
        endMarker.setFocusable(true);
        endMarker.setFocusableInTouchMode(true);
        endMarkerShown = true;

        try {
            updateViews();
        } catch (Exception e) {
            showError(R.string.general_audio_error, false);
            errorReporter.report(e);
        }

        return root;
    }

    @Override
    public final void onResume() {
        // Chooses how to get audio. An already decoded sound is redrawn through a posted
        // WaveformTask. A file that needs a copy without permission first requests storage access.
        // Otherwise loading starts unless a loader thread is still running.
        SheetRestorer.saveSheet(this);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }

        if (cheapSoundFile != null) {
            try {
                handler.post(new WaveformTask(this, 0));
            } catch (Exception e) {
                showError(R.string.general_audio_error, true);
                ErrorReporter.getInstance().report(e);
            }
        } else if (!PermissionUtil.isGranted(activity) && UriCopier.needsCopy(getActivity(), new File(audioPath))) {
            String[] perms = PermissionUtil.getPermissions();
            PermissionDialogHelper helper = new PermissionDialogHelper(1, this);
            String rationale = helper.getContext().getString(R.string.read_storage_rationale);
            // A null rationale falls back to the generic ask text.
            String message = rationale == null ? helper.getContext().getString(R.string.rationale_ask) : rationale;
            String positive = helper.getContext().getString(android.R.string.ok);
            String negative = helper.getContext().getString(android.R.string.cancel);
            PermissionUtil.requestPermissions(new PermissionRequestTask(helper, perms, 1, message, positive, negative));
        } else if (loaderThread == null || !loaderThread.isAlive()) {
            startLoading();
        }
        super.onResume();
    }

    @Override
    public final void onSettled() {
        markerDragging = false;
        try {
            updateViews();
        } catch (Exception e) {
            showError(R.string.general_audio_error, false);
            errorReporter.report(e);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (getDialog() instanceof SheetDialog) {
            SheetDialog sheetDialog = (SheetDialog) getDialog();
            sheetDialog.getBehavior().setHideable(false);
            sheetDialog.getBehavior().setSkipCollapsed(true);
            sheetDialog.getBehavior().setState(3);

            // The peek height is 40% of the screen: 800 px on a 2000 px tall display.
            int height = (int) (resources().getDisplayMetrics().heightPixels * 0.4);
            sheetDialog.getBehavior().setPeekHeight(height);
        }
        // Removing before posting keeps only one copy of updateRunnable pending when the view is
        // recreated.
        handler.removeCallbacks(updateRunnable);
        handler.postDelayed(updateRunnable, 100L);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        SheetRestorer.restoreSheet(this);
        super.onDismiss(dialog);
        // The reopening flag is used up here: one dismissal caused by showErrorDialog skips
        // onWaveformDismissed, and later dismissals call it again.
        if (host != null) {
            EditStatusActivity editStatusActivity = (EditStatusActivity) host;
            editStatusActivity.sheetShowing = false;
            if (editStatusActivity.reopeningSheet) {
                editStatusActivity.reopeningSheet = false;
            } else {
                editStatusActivity.onWaveformDismissed();
            }
        }
    }

    @Override
    public final void onPause() {
        // Playback is stopped when leaving, and any failure is ignored so onPause still completes.
        if (isPlaying) {
            try {
                pausePlayback();
            } catch (Exception ignored) {
            }
        }
        // Saves the selection in seconds, not pixels, so loadWaveform can restore it at whatever
        // zoom comes next.
        BaseBundle args = getArguments();
        if (args != null) {
            double[] range = getPlaybackRange();
            args.putDouble("com.brarolor.audiostatusmaker.startPos", range[0]);
            args.putDouble("com.brarolor.audiostatusmaker.endPos", range[1]);
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(updateRunnable);
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        if (handler != null) {
            handler.removeCallbacks(updateRunnable);
        }
        // Releases the player and drops the sound and view references; formatFrameTime and
        // getPlaybackRange check for the null waveform.
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
            mediaPlayer = null;
        }
        cheapSoundFile = null;
        waveform = null;
        super.onDestroyView();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Sends the system result to PermissionUtil, which calls back onPermissionsGranted or
        // onPermissionsDenied.
        PermissionUtil.dispatchResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onPermissionsGranted(int requestCode, ArrayList perms) {
        activity.getSharedPreferences("com.brarolor.audiostatusmaker.permissions", 0).edit().putBoolean(PERM_DENIED_KEY, false).apply();

        // Clears the per-permission denial counts kept by AppHelpers, then loads.
        AppHelpers.resetDeniedCounts(activity, perms);
        startLoading();
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List deniedPerms) {
        AppHelpers.incrementDeniedCounts(activity, deniedPerms);
        SharedPreferences prefs = activity.getSharedPreferences("com.brarolor.audiostatusmaker.permissions", 0);
        boolean alreadyDenied = prefs.getBoolean(PERM_DENIED_KEY, false);

        if (alreadyDenied) {
            dismissSafely();
        } else {
            prefs.edit().putBoolean(PERM_DENIED_KEY, true).apply();

            if (PermissionUtil.shouldShowRationale(activity, this, deniedPerms)) {
                // The fragment's own dialog returns through onActivityResult with 16061, where
                // permissions are checked again.
                AppConfig.settingsDialogRequested = true;
                Context ctx = getContext();
                // TextUtils.isEmpty(null) is always true, so each of these four strings is the
                // default resource text.
                String message = TextUtils.isEmpty(null) ? ctx.getString(R.string.rationale_ask_again) : null;
                String title = TextUtils.isEmpty(null) ? ctx.getString(R.string.title_settings_dialog) : null;
                String positive = TextUtils.isEmpty(null) ? ctx.getString(android.R.string.ok) : null;
                String negative = TextUtils.isEmpty(null) ? ctx.getString(android.R.string.cancel) : null;

                new RationaleDialog(this, message, title, positive, negative, 16061).show();
            } else {
                String[] perms = PermissionUtil.getPermissions();
                PermissionDialogHelper helper = new PermissionDialogHelper(1, this);
                String errorText = helper.getContext().getString(R.string.permission_error);
                String denyText = getString(R.string.waveform_permission_denial_btn);
                String okText = helper.getContext().getString(R.string.alert_ok_button);
                // Each text falls back to a stock resource if its own lookup returns null.
                String message = errorText == null ? helper.getContext().getString(R.string.rationale_ask) : errorText;
                String positive = okText == null ? helper.getContext().getString(android.R.string.ok) : okText;
                String negative = denyText == null ? helper.getContext().getString(android.R.string.cancel) : denyText;
                PermissionUtil.requestPermissions(new PermissionRequestTask(helper, perms, 1, message, positive, negative));
            }
        }
    }
}
