/*
 * Lets the user pick a start and end range on an audio file's waveform, preview that range with a
 * MediaPlayer, and hand the result back to the hosting EditStatusActivity. Loading starts in o0:
 * it either asks for storage permission or calls loadAudioFile. loadAudioFile reads the file's
 * metadata, shows a progress dialog and starts a LoadThread. loadWaveform then seeds the
 * selection, and the WaveformView and MarkerView callbacks change startPos, endPos and
 * scrollOffset before calling updateDisplay, which eases the scroll and places both markers. All
 * positions are waveform pixels at the current zoom and are converted to seconds or milliseconds
 * through waveformView. Failures go through showErrorMessage, which either reopens the editor
 * through the host or asks the host to show the error.
 */
package app.core;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;
import com.brarolor.audiostatusmaker.view.MarkerView;
import com.brarolor.audiostatusmaker.view.WaveformView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.AudioEditorCallbacks;
import app.core.BackStackRecord;

/**
 * The fragment is the listener for the waveform view, both marker views, activity and permission
 * results, and MediaPlayer errors and info. Every gesture ends in updateDisplay, which is the only
 * place that pushes selection and scroll state into the views.
 */
public class AudioEditorFragment extends BaseFragment2
        implements AudioEditorCallbacks, WaveformListener, ActivityResultListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener{


    /**
     * Set in d0 by casting the activity. showErrorMessage and onDismiss cast it again to
     * EditStatusActivity, so the attaching activity must be both types.
     */
    public EditorHost host;

    /**
     * Created in loadAudioFile and dismissed unconditionally by loadWaveform, so loadWaveform must
     * not run before loadAudioFile has built it.
     */
    public ProgressDialog2 progressDialog;

    /**
     * Decoded audio. It is null after f0 and after i0, and o0 uses null to decide whether loading
     * must start.
     */
    public SoundFile soundFile;


    /**
     * Read from K in f0. loadAudioFile derives both audioFile and, when K has no extension key,
     * the extension from it.
     */
    public String audioPath;

    public Activity activity;

    public final String filePrefix = "StatusEdit_";
    public ErrorReporter logger;
    /**
     * Milliseconds taken from System.nanoTime, so the value is only meaningful as a start point
     * for measuring elapsed time, not as a wall-clock date.
     */
    public long loadStartMillis;
    /**
     * Kept in a field so that h0 can put the same text back when the view is inflated again after
     * a load.
     */
    public String infoLabel = "";
    public TextView titleView;
    public TextView infoText;
    public WaveformView waveformView;
    public MarkerView startMarker;
    public MarkerView endMarker;
    public TextView startText;
    public TextView endText;
    public ImageButton playButton;
    /**
     * Display density from the window's metrics. It turns the fixed dp marker offsets set in h0
     * into pixels.
     */
    public float density;
    /**
     * Waveform length in pixels at the current zoom, taken from waveformView.maxPos().
     * clampPosition and the marker methods keep positions within 0..frameCount.
     */
    public int frameCount;
    /**
     * Horizontal shift that lines the start marker image up with startPos. It is 46 dp scaled by
     * density.
     */
    public int startMarkerOffsetX;
    /**
     * Shift for the end marker, 48 dp scaled by density. updateDisplay adds it, where it subtracts
     * the start marker's shift.
     */
    public int endMarkerOffsetX;
    /**
     * Top margin of the start marker. markerOffsetBottom is the matching gap under the end marker,
     * and both are 10 dp.
     */
    public int markerOffsetY;
    public int markerOffsetBottom;
    public int lastStartPos;
    public int lastEndPos;
    /**
     * Left edge of the visible part of the waveform, in pixels. updateDisplay moves it toward
     * targetOffset a step at a time.
     */
    public int scrollOffset;
    /**
     * Scroll position that updateDisplay eases toward. setTargetOffset keeps it within
     * 0..frameCount - viewWidth/2.
     */
    public int targetOffset;
    /**
     * Measured waveform width, recorded in onWaveformLayout. Half of it is subtracted throughout
     * so that a chosen position ends up centered.
     */
    public int viewWidth;
    /**
     * scrollOffset when a drag began. onWaveformScroll adds the finger's movement to it.
     */
    public int touchStartOffset;
    /**
     * Selection start in waveform pixels. With endPos it is turned into seconds by
     * getPlaybackRange and into milliseconds for playback.
     */
    public int startPos;
    public int endPos;
    /**
     * Selection start when the touch went down. onMarkerDragged adds the finger delta to this
     * snapshot, not to the live value, so small errors do not build up.
     */
    public int dragStartPos;
    public int dragEndPos;
    /**
     * While true, setTargetOffset ignores requests and updateDisplay leaves scrollOffset alone, so
     * the finger alone controls scrolling.
     */
    public boolean isDragging;
    public float touchStartX;
    /**
     * Time of the drag start. onWaveformDragEnd treats anything shorter than 300 ms as a tap.
     */
    public long touchDownTime;
    /**
     * Remaining fling speed. Each updateDisplay scrolls by a thirtieth of it and lowers it by 80
     * toward zero.
     */
    public int flingVelocity;
    /**
     * Despite the name, this holds milliseconds from pixelsToMillisecs, as does playEndFrame, and
     * both are compared against player positions.
     */
    public int playStartFrame;
    public int playEndFrame;
    public String title;
    public String artist;
    public String detailsText;
    public boolean isPlaying;
    public MediaPlayer player;
    /**
     * Set with loadCompleted and isLoading when loadAudioFile begins a load.
     */
    public boolean loadRequested;
    public boolean loadCompleted;
    /**
     * Set by the marker step callbacks and cleared by onMarkerDragEnd and onMarkerKeyUp.
     * onWaveformLayout uses it to keep refreshing while a marker is moving.
     */
    public boolean isMarkerDragging;
    public LoadThread loadThread;
    /** Writes the chosen range to a new file; the cancel button interrupts it. */
    public EditorTask pendingLoad;
    public boolean isLoading;
    /**
     * Created in f0 with no explicit looper, so posted runnables run on the thread that ran f0.
     */
    public Handler handler;
    /**
     * Tracks whether the start marker is shown, so updateDisplay hides it once and posts a single
     * re-show instead of repeating either on every refresh.
     */
    public boolean startMarkerVisible;
    public boolean endMarkerVisible;
    /**
     * Checked in c0 after the user returns from the settings screen.
     */
    public final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public LinearLayout positiveButton;
    public LinearLayout negativeButton;
    public String extension;
    /**
     * Installed on loadThread so that an exception thrown while loading reaches this handler
     * instead of going uncaught.
     */
    public ThreadErrorHandler loadErrorHandler;
    public AudioFileInfo audioFileInfo;
    public File audioFile;
    public WaveformTask waveformTask;
    /**
     * Name of a boolean in the permissions preferences file. It is true after one denial, so a
     * second denial in a row closes the editor through F0.
     */
    public final String permissionDeniedKey="STORAGE_PERM_ARLEADY_DENIED";

    /**
     * Adds this fragment to a BackStackRecord on the given manager under the fixed tag
     * "CustomWaveformFragment" and commits it. The str argument plays no part in the tag.
     */
    @Override

    public final void J0(androidx.fragment.app.FragmentManager fragmentManager, String str) {
        BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
        fragmentTransaction.f(0, this, "CustomWaveformFragment", 1);
        fragmentTransaction.d(true);
    }


    /**
     * Keeps the activity and casts it to EditorHost. An activity that does not implement
     * EditorHost throws ClassCastException here.
     */
    @Override
    public final void d0(Activity activity) {
        j0 = true;
        this.activity = activity;
        host = (EditorHost) activity;
    }

    /**
     * Reads the audio path from K, clears playback and sound-file state, and posts initRunnable
     * with a 100 ms delay on the new handler.
     */
    @Override
    public final void f0(Bundle savedInstanceState) {
        super.f0(savedInstanceState);
        C0();
        logger = ErrorReporter.a();
        player = null;
        isPlaying = false;
        audioPath = K.getString("com.brarolor.audiostatusmaker.audio_path");
        soundFile = null;
        isMarkerDragging = false;
        handler = new Handler();
        this.handler.postDelayed(this.initRunnable, 100L);
        // Built here with mode 0, before loadAudioFile attaches it to the load thread.
        loadErrorHandler = new ThreadErrorHandler(0, this);
    }

    public boolean initialized = false;

    public final DispatchTask2 initRunnable = new DispatchTask2(14, this);


    /**
     * One listener type serves every control, and the int picks the action. Modes 4 and 5 are also
     * used for the positive and negative buttons in h0.
     */
    public final PlayerControlClickListener playClickListener = new PlayerControlClickListener(this, 6);
    public final PlayerControlClickListener rewindClickListener = new PlayerControlClickListener(this, 0);
    public final PlayerControlClickListener forwardClickListener = new PlayerControlClickListener(this, 1);
    public final PlayerControlClickListener markStartClickListener = new PlayerControlClickListener(this, 2);
    public final PlayerControlClickListener markEndClickListener = new PlayerControlClickListener(this, 3);


    /**
     * Inflates the layout, binds every control, and, when a sound file is already decoded but the
     * new waveform view has none, attaches it again so that a rebuilt view does not reload the
     * file.
     */
    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(com.brarolor.audiostatusmaker.R.layout.fragment_waveformdialog, container, false);

        // Calculate density scale factor
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;

        titleView = rootView.findViewById(com.brarolor.audiostatusmaker.R.id.dialog_title);
        // Offsets are fixed in dp and scaled by density, so the markers keep the same visual
        // alignment on any screen.
        startMarkerOffsetX = (int) (46 * density);
        endMarkerOffsetX = (int) (48 * density);
        markerOffsetBottom = markerOffsetY = (int) (10 * density);

        startText = rootView.findViewById(com.brarolor.audiostatusmaker.R.id.starttext);
        startText.addTextChangedListener(textWatcher);
        endText = rootView.findViewById(com.brarolor.audiostatusmaker.R.id.endtext);
        endText.addTextChangedListener(textWatcher);

        playButton = rootView.findViewById(com.brarolor.audiostatusmaker.R.id.play);
        playButton.setOnClickListener(playClickListener);
        ImageButton rewindButton = rootView.findViewById(com.brarolor.audiostatusmaker.R.id.rew);
        rewindButton.setOnClickListener(rewindClickListener);
        ImageButton forwardButton = rootView.findViewById(com.brarolor.audiostatusmaker.R.id.ffwd);
        forwardButton.setOnClickListener(forwardClickListener);

        TextView markStartButton = rootView.findViewById(com.brarolor.audiostatusmaker.R.id.mark_start);
        markStartButton.setOnClickListener(markStartClickListener);
        TextView markEndButton = rootView.findViewById(com.brarolor.audiostatusmaker.R.id.mark_end);
        markEndButton.setOnClickListener(markEndClickListener);

        // Must run after playButton is bound, because it sets that button's icon and description.
        updatePlayButton();

        waveformView = rootView.findViewById(com.brarolor.audiostatusmaker.R.id.waveform);
        waveformView.setListener(this);

        infoText = rootView.findViewById(com.brarolor.audiostatusmaker.R.id.info);
        infoText.setText(infoLabel);

        // Cleared before the waveform is attached, so a view without audio reports a length of
        // zero.
        frameCount = 0;
        lastStartPos = -1;
        lastEndPos = -1;

        // The second check stops an already attached file from being set and scaled twice.
        if (soundFile != null && waveformView.soundFile == null) {
            waveformView.setCheapSoundFile(soundFile);
            waveformView.applyDensity(density);
            frameCount = waveformView.maxPos();
        }

        startMarker = rootView.findViewById(com.brarolor.audiostatusmaker.R.id.startmarker);
        startMarker.setListener(this);
        startMarker.setImageAlpha(255);
        startMarker.setFocusable(true);
        startMarker.setFocusableInTouchMode(true);
        startMarkerVisible = true;

        endMarker = rootView.findViewById(com.brarolor.audiostatusmaker.R.id.endmarker);
        endMarker.setListener(this);
        endMarker.setImageAlpha(255);
        endMarker.setFocusable(true);
        endMarker.setFocusableInTouchMode(true);
        endMarkerVisible = true;


        positiveButton = rootView.findViewById(com.brarolor.audiostatusmaker.R.id.dialog_positive);
        negativeButton = rootView.findViewById(com.brarolor.audiostatusmaker.R.id.dialog_negative);
        positiveButton.setOnClickListener(new PlayerControlClickListener(this, 4));
        negativeButton.setOnClickListener(new PlayerControlClickListener(this, 5));

        // A failure here shows the general error with false, so the editor is not reopened while
        // its view is still being built.
        try {
            updateDisplay();
        } catch (Exception e) {
            showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, false);
            logger.c(e);
        }

        return rootView;
    }

    /**
     * Shows the pause icon and the "stop" description while isPlaying is true, and the play icon
     * and "play" description otherwise.
     */
    public final void updatePlayButton() {
        if (isPlaying) {
            playButton.setImageResource(com.brarolor.audiostatusmaker.R.drawable.ic_pause_circle);
            playButton.setContentDescription(S().getText(com.brarolor.audiostatusmaker.R.string.stop));
        } else {
            playButton.setImageResource(com.brarolor.audiostatusmaker.R.drawable.ic_play_circle);
            playButton.setContentDescription(S().getText(com.brarolor.audiostatusmaker.R.string.play));
        }
    }

    /**
     * Runs once the sound file is decoded. Rebuilds the waveform and picks the first selection:
     * the range saved in K by r0 when both keys exist, otherwise 0 up to at most
     * waveformView.secondsToPixels(60.0).
     */
    public final void loadWaveform() {
        progressDialog.dismiss();
        BaseBundle sharedBundle = K;
        try {
            waveformView.setCheapSoundFile(soundFile);
            waveformView.applyDensity(density);
            frameCount = waveformView.maxPos();
        } catch (Exception e) {
            showErrorResource(com.brarolor.audiostatusmaker.R.string.waveform_final_err_message, true);
            logger.c(e);
        }

        // Resets every scroll and gesture field so that no state from a previous file leaks into
        // the new one. The default selection is then the whole file, 0 to frameCount.
        lastStartPos = -1;
        lastEndPos = -1;
        isDragging = false;
        scrollOffset = 0;
        targetOffset = 0;
        flingVelocity = 0;
        startPos = 0;
        endPos = frameCount;

        try {
            // Example: a saved end of 30.0 s whose pixel value is below frameCount becomes endPos.
            // A saved end at or past the file's length leaves endPos at frameCount. The saved
            // start is used only when it is non-negative and below frameCount, otherwise startPos
            // stays 0.
            if (sharedBundle.containsKey("com.brarolor.audiostatusmaker.startPos") && sharedBundle.containsKey("com.brarolor.audiostatusmaker.endPos")) {
                if (frameCount > waveformView.secondsToPixels(sharedBundle.getDouble("com.brarolor.audiostatusmaker.endPos"))) {
                    endPos = waveformView.secondsToPixels(sharedBundle.getDouble("com.brarolor.audiostatusmaker.endPos"));
                } else if (endPos > frameCount) {
                    endPos = frameCount;
                }
                if (frameCount > waveformView.secondsToPixels(sharedBundle.getDouble("com.brarolor.audiostatusmaker.startPos"))
                        && K.getDouble("com.brarolor.audiostatusmaker.startPos") >= 0) {
                    startPos = waveformView.secondsToPixels(sharedBundle.getDouble("com.brarolor.audiostatusmaker.startPos"));
                } else if (startPos > frameCount) {
                    startPos = 0;
                }
            } else if (frameCount > waveformView.secondsToPixels(60.0)) {
                endPos = waveformView.secondsToPixels(60.0);
            } else if (endPos > frameCount) {
                endPos = frameCount;
            }
        } catch (Exception ignored) {}

        // The duration goes through formatTime, so it shows as "" while waveformView.initialized is false.
        infoLabel = soundFile.getFormat() + ", " + soundFile.getSampleRate() + " Hz, " + soundFile.getBitrate()
                + " kbps, " + formatTime(frameCount) + " " + S().getString(com.brarolor.audiostatusmaker.R.string.time_seconds);
        infoText.setText(infoLabel);

        // initialized becomes true only when the first updateDisplay succeeds.
        try {
            updateDisplay();
            initialized = true;
        } catch (Exception e) {
            try {
                showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, true);
                logger.c(e);
            } catch (Exception e2) {
                showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, true);
                logger.c(e2);
            }
        }
    }

    /**
     * Does nothing when Y() is false. Otherwise it clears the keep-screen-on flag and passes the
     * resolved string to showErrorMessage.
     */
    public final void showErrorResource(int messageResId, boolean clearDialog) {
        if (!Y()) {
            return;
        }
        clearKeepScreenOn();
        showErrorMessage(T(messageResId), clearDialog);
    }

    /**
     * Has three outcomes. With clearDialog and an extension in K, the host reopens the file
     * through openAudioWithExtension. With clearDialog and no extension, the host reopens it
     * through openWaveform. Without clearDialog, the host is asked to show message. The two reopen
     * paths never display message.
     */
    public final void showErrorMessage(String message, boolean clearDialog) {
        if (!Y()) {
            return;
        }

        clearKeepScreenOn();

        try {
            // Dismissed first so that the progress dialog does not stay on screen over whatever
            // the host opens next.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (clearDialog && K.containsKey("com.brarolor.audiostatusmaker.extension")) {
                EditorHost mainActivityHost = host;
                // By value, "extension" here holds the audio path from K and "mimeType" holds the
                // extension string, and they are passed in that order.
                String extension = K.getString("com.brarolor.audiostatusmaker.audio_path");
                String mimeType = K.getString("com.brarolor.audiostatusmaker.extension");
                EditStatusActivity mainActivity222 = (EditStatusActivity) mainActivityHost;
                // Setting reopeningSheet before the dismiss makes onDismiss skip
                // onWaveformDismissed, so the host does not treat the reopen as the user closing
                // the editor.
                mainActivity222.reopeningSheet = true;
                mainActivity222.resetSheetState();

                if (mainActivity222.activeSheet != null) {
                    mainActivity222.activeSheet.dismissSafely();
                } else if (mainActivity222.activeDialog != null) {
                    mainActivity222.activeDialog.dismissDialog();
                }
                mainActivity222.openAudioWithExtension(extension, mimeType, true);
                return;
            } else if (clearDialog && !K.containsKey("com.brarolor.audiostatusmaker.extension")) {
                EditorHost mainActivityHost = host;
                String extension = K.getString("com.brarolor.audiostatusmaker.audio_path");
                EditStatusActivity mainActivity22 = (EditStatusActivity) mainActivityHost;
                mainActivity22.reopeningSheet = true;
                mainActivity22.resetSheetState();

                if (mainActivity22.activeSheet != null) {
                    mainActivity22.activeSheet.dismissSafely();
                } else if (mainActivity22.activeDialog != null) {
                    mainActivity22.activeDialog.dismissDialog();
                }
                mainActivity22.openWaveform(extension, true);
                return;
            }

            EditorHost mainActivityHost = host;
            EditStatusActivity mainActivity = (EditStatusActivity) mainActivityHost;
            mainActivity.resetSheetState();

            if (mainActivity.activeSheet != null) {
                mainActivity.activeSheet.dismissSafely();
            } else if (mainActivity.activeDialog != null) {
                mainActivity.activeDialog.dismissDialog();
            }

            mainActivity.showErrorMessage("onWaveformError.message", true, message, "generic");
        } catch (Exception e) {
            F0(false, false);
            logger.c(e);
        }
    }

    /**
     * Returns seconds with two decimals, or "" until the waveform view is initialized. 7.5 s gives
     * "7.50" and 3.05 s gives "3.05". 12.996 s rounds to 100 hundredths, which carries into the
     * whole seconds and gives "13.00".
     */
    public final String formatTime(int frame) {
        if (waveformView != null && waveformView.initialized) {
            double seconds = waveformView.pixelsToSeconds(frame);
            int wholeSeconds = (int)seconds;
            int hundredths = (int)(100.0 * (seconds - wholeSeconds) + 0.5);  // round to nearest hundredth
            if (hundredths >= 100) {
                wholeSeconds++;
                hundredths -= 100;
                if (hundredths < 10) hundredths *= 10;
            }

            if (hundredths < 10) {
                return wholeSeconds + ".0" + hundredths;
            } else {
                return wholeSeconds + "." + hundredths;
            }
        } else {
            return "";
        }
    }


    /**
     * Pauses rather than stops, so startPlayback can seekTo and start the same player again. It
     * shares the fragment monitor with startPlayback and updateDisplay.
     */
    public final synchronized void stopPlayback() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        waveformView.setPlayback(-1);
        isPlaying = false;
        updatePlayButton();
        clearKeepScreenOn();
    }

    /**
     * When N() or its window is null, only a warning is logged and no flag is changed.
     */
    public final void clearKeepScreenOn() {
        if(N()!=null && N().getWindow()!=null)
        {
            N().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        else
        {
            StringUtils.logWarning("Get Window is null", logger);
        }
    }

    /**
     * Returns {start, end} in seconds. It returns {0, 60} when no waveform or sound file is
     * present, for example before loading finishes or after i0.
     */
    public final double[] getPlaybackRange() {
        if (waveformView == null || waveformView.soundFile == null) {
            return new double[]{0, 60};
        }
        return new double[]{
                waveformView.pixelsToSeconds(startPos),
                waveformView.pixelsToSeconds(endPos)
        };
    }

    /**
     * Picks the tick spacing in seconds from the file's length. 4000 s gives 600, 2700 s gives
     * 300, 600 s gives 60 and 240 s gives 5. It also gives 5 when there is no view.
     */
    public final int getTickInterval() {
        if (waveformView == null) {
            return 5;
        }
        int totalSeconds = ((int) waveformView.pixelsToSeconds(waveformView.maxPos()));
        if (totalSeconds / 3600 > 0) {
            return 600;
        } else if (totalSeconds / 1800 > 0) {
            return 300;
        } else if (totalSeconds / 300 > 0) {
            return 60;
        }
        return 5;
    }

    /**
     * Packs the range in seconds into x, the extension into y ("" when K has none) and the audio
     * path into H.
     */
    public final AccountInfo createSaveParams() {
        double[] range = getPlaybackRange();
        String path = K.getString("com.brarolor.audiostatusmaker.audio_path");
        String ext = K.containsKey("com.brarolor.audiostatusmaker.extension") ? K.getString("com.brarolor.audiostatusmaker.extension") : "";
        AccountInfo params = new AccountInfo();
        params.x = range;
        params.y = ext;
        params.H = path;
        return params;
    }

    /**
     * Ignored while a drag is in progress. Example: with frameCount 1000 and viewWidth 400 the
     * maximum is 800, so 900 becomes 800 and -50 becomes 0. When frameCount is below viewWidth/2
     * the maximum is negative and the lower clamp leaves 0.
     */
    public final void setTargetOffset(int offset) {
        if (!isDragging) {
            targetOffset = offset;
            int maxOffset = frameCount - viewWidth / 2;
            if (targetOffset > maxOffset) {
                targetOffset = maxOffset;
            }
            if (targetOffset < 0) {
                targetOffset = 0;
            }
        }
    }

    @Override
    public final void onWaveformTouchDown(float x) {
        isDragging = true;
        touchStartX = x;
        dragStartPos = startPos;
        dragEndPos = endPos;
    }

    /**
     * Keeps a pixel position within 0..frameCount. Unlike setTargetOffset, it allows values past
     * frameCount - viewWidth/2.
     */
    public final int clampPosition(int position) {
        if (position < 0) {
            return 0;
        } else if (position > frameCount) {
            return frameCount;
        }
        return position;
    }

    @Override
    public final void onWaveformDragStart(float x) {
        isDragging = true;
        touchStartX = x;
        touchStartOffset = scrollOffset;
        flingVelocity = 0;
        touchDownTime = System.currentTimeMillis();
    }

    @Override
    public final void onWaveformDragEnd() {
        isDragging = false;
        targetOffset = scrollOffset;
        if (System.currentTimeMillis() - touchDownTime < 300) {
            if (isPlaying) {
                // Converted to milliseconds because playStartFrame and playEndFrame hold
                // milliseconds.
                int playPos = waveformView.pixelsToMillisecs((int)(touchStartX + scrollOffset));
                if (playPos >= playStartFrame && playPos < playEndFrame) {
                    player.seekTo(playPos);
                } else {
                    stopPlayback();
                }
            } else {
                startPlayback((int)(touchStartX + scrollOffset));
            }
        }
    }

    @Override
    public final void onWaveformScroll(float velocityX) {
        int newOffset = (int)(touchStartOffset + (touchStartX - velocityX));
        scrollOffset = clampPosition(newOffset);
        try {
            updateDisplay();
        } catch (Exception e) {
            showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, false);
            logger.c(e);
        }
    }

    @Override
    public final void onWaveformFling(float velocityX) {
        isDragging = false;
        targetOffset = scrollOffset;
        flingVelocity = (int)(-velocityX);
        try {
            updateDisplay();
        } catch (Exception e) {
            showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, false);
            logger.c(e);
        }
    }

    @Override
    public final void onWaveformLayout() {
        viewWidth = waveformView.getMeasuredWidth();
        if (targetOffset == scrollOffset || isMarkerDragging) {
            if (isPlaying) {
                try {
                    updateDisplay();
                } catch (Exception e) {
                    showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, true);
                    logger.c(e);
                }
            } else if (flingVelocity != 0) {
                try {
                    updateDisplay();
                } catch (Exception e) {
                    showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, true);
                    logger.c(e);
                }
            }
        } else {
            try {
                updateDisplay();
            } catch (Exception e) {
                showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, true);
                logger.c(e);
            }
        }
    }

    /**
     * Takes the extension from K when present, otherwise from the path including the dot, so
     * "song.mp3" gives ".mp3". It then reads metadata, sets the title, shows a non-cancelable
     * progress dialog and starts the load thread.
     */
    public final void loadAudioFile() {
        audioFile = new File(audioPath);
        BaseBundle sharedBundle = K;
        if (sharedBundle.containsKey("com.brarolor.audiostatusmaker.extension")) {
            extension = sharedBundle.getString("com.brarolor.audiostatusmaker.extension");
        } else {
             String originalExt = audioPath.substring(audioPath.lastIndexOf('.'), audioPath.length());
            extension = originalExt;
        }

        try {
            audioFileInfo = new AudioFileInfo(activity, audioPath);
        } catch (Exception e) {
            showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, true);
            logger.c(e);
            return;
        }
        AudioFileInfo info = audioFileInfo;
        title = info.title;
        artist = info.artist;
        String displayTitle = title;
        if (artist != null && artist.length() > 0) {
            displayTitle = displayTitle + " - " + artist;
        }
        // Titles that begin with the recording label are shortened to the label alone, which drops
        // anything after it, such as the artist.
        if(displayTitle.startsWith(T(com.brarolor.audiostatusmaker.R.string.waveform_recording_title)))
        {
            displayTitle = T(com.brarolor.audiostatusmaker.R.string.waveform_recording_title);
        }
        titleView.setText(displayTitle);

        loadStartMillis = System.nanoTime() / 1000000L;
        isLoading = true;
        loadRequested = true;
        loadCompleted = false;

        progressDialog = new ProgressDialog2(activity);
        progressDialog.setIndeterminate(1);
        progressDialog.setTitle(com.brarolor.audiostatusmaker.R.string.progress_dialog_loading);
        // Back and outside taps cannot close the dialog. Only its cancel button,
        // CancelClickListener mode 2, ends it.
        progressDialog.setCancelable(false);
        progressDialog.setCancelButton(T(com.brarolor.audiostatusmaker.R.string.wavefrom_progress_negative_btn), new CancelClickListener(this, 2));
        progressDialog.show();

        MultiRoleWrapper uiTask = new MultiRoleWrapper(9, this);
        loadThread = new LoadThread(this, 1, uiTask);
        // The handler must be set before start(), or an early exception in the thread would miss
        // it.
        loadThread.setUncaughtExceptionHandler(loadErrorHandler);
        loadThread.start();
    }


    /**
     * Reacts only to the settings request code. If permission is still missing it shows a
     * non-cancelable alert, otherwise it clears the denied flag and loads.
     */
    @Override
    public final void c0(int requestCode, int resultCode, Intent data) {

        // 16061 is the request code of the app settings screen opened from the permission rationale
        if (requestCode == 16061) {
            if (!PermissionUtil.y(activity, permissions)) {
                String messageText = T(com.brarolor.audiostatusmaker.R.string.permission_error);
                String title = T(com.brarolor.audiostatusmaker.R.string.waveform_final_err_msg_title);
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(messageText).setPositiveButton(com.brarolor.audiostatusmaker.R.string.alert_ok_button,
                        new CancelClickListener(this, 1)
                ).setCancelable(false).show();
            } else {
                activity.getSharedPreferences("com.brarolor.audiostatusmaker.permissions", 0)
                        .edit().putBoolean(permissionDeniedKey, false).apply();
                loadAudioFile();
            }
        }
    }



    /**
     * Toggles playback, so a call while playing only stops it. Example: with startPos 100 and
     * endPos 400, tapping at 50 plays 50 to 100, at 500 plays 500 to the end, and at 200 plays 200
     * to 400. It does nothing when player is null.
     */
    public final synchronized void startPlayback(int position) {
        if (isPlaying) {
            stopPlayback();
            return;
        }

        if (player == null) return;

        try {
            playStartFrame = waveformView.pixelsToMillisecs(position);
            if (position < startPos) {
                playEndFrame = waveformView.pixelsToMillisecs(startPos);
            } else if (position > endPos) {
                playEndFrame = waveformView.pixelsToMillisecs(frameCount);
            } else {
                playEndFrame = waveformView.pixelsToMillisecs(endPos);
            }

            player.setOnCompletionListener(new PlaybackCompletionListener(this));
            // isPlaying is set before start() so that updateDisplay already follows the player's
            // position.
            isPlaying = true;
            player.seekTo(playStartFrame);
            player.start();
            // Keeps the screen on during playback. stopPlayback, the error paths and onError clear
            // the flag again.
            if (N() != null && N().getWindow() != null) {
                N().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            try {
                updateDisplay();
            } catch (Exception e) {
                showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, false);
                logger.c(e);
            }
            updatePlayButton();
        } catch (Exception e) {
            showErrorResource(com.brarolor.audiostatusmaker.R.string.play_error, false);
            logger.c(e);
        }
    }

    /**
     * Zooming changes the pixel scale, so every pixel-based field is read back from the view
     * instead of converted here.
     */
    @Override
    public final void onZoomIn() {
        waveformView.zoomIn();
        startPos = waveformView.getStart();
        endPos = waveformView.getEnd();
        frameCount = waveformView.maxPos();
        scrollOffset = waveformView.getOffset();
        targetOffset = scrollOffset;
        try {
            updateDisplay();
        } catch (Exception e) {
            showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, false);
            logger.c(e);
        }
    }

    @Override
    public final void onZoomOut() {
        waveformView.zoomOut();
        startPos = waveformView.getStart();
        endPos = waveformView.getEnd();
        frameCount = waveformView.maxPos();
        scrollOffset = waveformView.getOffset();
        targetOffset = scrollOffset;
        try {
            updateDisplay();
        } catch (Exception e) {
            showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, false);
            logger.c(e);
        }
    }

    /**
     * Dragging the start marker moves both ends by the same delta: 100..300 with a delta of 50
     * becomes 150..350, or 150..320 when frameCount is 320. Dragging the end marker moves only the
     * end, which stops at startPos.
     */
    @Override
    public final void onMarkerDragged(MarkerView marker, float x) {
        float delta = x - touchStartX;
        if (marker == startMarker) {
            startPos = clampPosition((int)(dragStartPos + delta));
            endPos = clampPosition((int)(dragEndPos + delta));
        } else {
            endPos = clampPosition((int)(dragEndPos + delta));
            if (endPos < startPos) {
                endPos = startPos;
            }
        }
        try {
            updateDisplay();
        } catch (Exception e) {
            showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, false);
            logger.c(e);
        }
    }

    @Override
    public final void onMarkerStepped(MarkerView marker, int position) {
        isMarkerDragging = true;

        if (marker == startMarker) {
            int oldStart = startPos;
            startPos = clampPosition(startPos - position);
            endPos = clampPosition(endPos - (oldStart - startPos));
            setTargetOffset(startPos - viewWidth / 2);
            try {
                updateDisplay();
            } catch (Exception e) {
                showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, true);
                logger.c(e);
            }
        }

        if (marker == endMarker) {
            if (endPos == startPos) {
                startPos = clampPosition(startPos - position);
                endPos = startPos;
            } else {
                endPos = clampPosition(endPos - position);
            }
            setTargetOffset(endPos - viewWidth / 2);
            try {
                updateDisplay();
            } catch (Exception e) {
                showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, true);
                logger.c(e);
            }
        }

        // Runs even after a branch has already refreshed, so a marker step can redraw twice.
        try {
            updateDisplay();
        } catch (Exception e) {
            showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, false);
            logger.c(e);
        }
    }

    @Override
    public final void onMarkerStepRight(MarkerView marker, int step) {
        isMarkerDragging = true;

        if (marker == startMarker) {
            int oldStart = startPos;
            startPos += step;
            if (startPos > frameCount) {
                startPos = frameCount;
            }
            endPos += startPos - oldStart;
            if (endPos > frameCount) {
                endPos = frameCount;
            }
            setTargetOffset(startPos - viewWidth / 2);
            try {
                updateDisplay();
            } catch (Exception e) {
                showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, true);
                logger.c(e);
            }
        }

        if (marker == endMarker) {
            endPos += step;
            if (endPos > frameCount) {
                endPos = frameCount;
            }
            setTargetOffset(endPos - viewWidth / 2);
            try {
                updateDisplay();
            } catch (Exception e) {
                showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, true);
                logger.c(e);
            }
        }

        try {
            updateDisplay();
        } catch (Exception e) {
            showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, false);
            logger.c(e);
        }
    }

    @Override
    public final void onMarkerDragEnd(MarkerView marker) {
        isMarkerDragging = false;

        if (marker == startMarker) {
            setTargetOffset(startPos - viewWidth / 2);
        } else {
            setTargetOffset(endPos - viewWidth / 2);
        }

        handler.postDelayed(new DelayedRunnable(this, 3), 100);
    }

    @Override
    public final void onMarkerTouchUp(MarkerView marker) {
        isDragging = false;

        if (marker == startMarker) {
            setTargetOffset(startPos - viewWidth / 2);
            try {
                updateDisplay();
            } catch (Exception e) {
                showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, true);
                logger.c(e);
            }
        } else {
            setTargetOffset(endPos - viewWidth / 2);
            try {
                updateDisplay();
            } catch (Exception e) {
                showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, true);
                logger.c(e);
            }
        }
    }

    @Override
    public final void onMarkerKeyUp() {
        isMarkerDragging = false;
        try {
            updateDisplay();
        } catch (Exception e) {
            showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, false);
            logger.c(e);
        }
    }

    /**
     * Works in a fixed order: follow playback, advance the scroll, push selection and offset into
     * the waveform, update the marker descriptions, then place the markers. It assumes player is
     * non-null whenever isPlaying is true.
     */
    public final synchronized void updateDisplay() {
        if (isPlaying) {
            int positionMs = player.getCurrentPosition();
            int frame = waveformView.millisecsToPixels(positionMs);
            waveformView.setPlayback(frame);
            // While playing, the view scrolls to keep the playback pixel centered.
            setTargetOffset(frame - viewWidth / 2);
            // Reaching the end of the play window stops playback, because the player itself only
            // stops at the end of the file.
            if (positionMs >= playEndFrame) {
                stopPlayback();
            }
        }

        int newTarget;
        if (!isDragging) {
            if (flingVelocity != 0) {
                // Example: a velocity of 1000 scrolls 33 px and drops to 920. Scrolling goes on
                // each refresh until the velocity is within ±80, then it becomes 0. Hitting either
                // scroll limit also stops the fling at once.
                newTarget = flingVelocity / 30;
                if (flingVelocity > 80) {
                    flingVelocity -= 80;
                } else if (flingVelocity < -80) {
                    flingVelocity += 80;
                } else {
                    flingVelocity = 0;
                }
                scrollOffset += newTarget;
                if (scrollOffset + viewWidth / 2 > frameCount) {
                    scrollOffset = frameCount - viewWidth / 2;
                    flingVelocity = 0;
                }
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                    flingVelocity = 0;
                }
                targetOffset = scrollOffset;
            } else {
                // Eases toward the target by a tenth of the remaining distance, at least 1 px: 250
                // moves 25, 7 moves 1 and -35 moves -3.
                int distance = targetOffset - scrollOffset;
                int increment;
                if (distance > 10) {
                    increment = distance / 10;
                } else if (distance > 0) {
                    increment = 1;
                } else if (distance < -10) {
                    increment = distance / 10;
                } else if (distance < 0) {
                    increment = -1;
                } else {
                    increment = 0;
                }
                scrollOffset += increment;
            }
        }

        waveformView.selectionStart = startPos;
        waveformView.selectionEnd = endPos;
        waveformView.offset = scrollOffset;
        waveformView.invalidate();

        startMarker.setContentDescription(
                S().getText(com.brarolor.audiostatusmaker.R.string.start_marker) + " " + formatTime(startPos));
        endMarker.setContentDescription(
                S().getText(com.brarolor.audiostatusmaker.R.string.end_marker) + " " + formatTime(endPos));

        // The start marker is hidden once its right edge scrolls past the left side, and its
        // margin is pinned to 0. Showing it again is left to a posted DelayedRunnable mode 0.
        int leftMargin = startPos - scrollOffset - startMarkerOffsetX;
        if (leftMargin + startMarker.getWidth() >= 0) {
            if (!startMarkerVisible) {
                handler.postDelayed(new DelayedRunnable(this, 0), 0L);
            }
        } else {
            if (startMarkerVisible) {
                startMarker.setImageAlpha(0);
                startMarker.setVisibility(View.INVISIBLE);
                startMarkerVisible = false;
            }
            leftMargin = 0;
        }

        // When the parent has been measured, the end marker's margin is capped so that the marker
        // stays inside the parent.
        int rightMargin = endPos - scrollOffset - endMarker.getWidth() + endMarkerOffsetX;
        if (rightMargin + endMarker.getWidth() >= 0) {
            int parentWidth = 0;
            if (endMarker.getParent() instanceof View) {
                parentWidth = ((View)endMarker.getParent()).getWidth();
            }
            if (parentWidth > 0) {
                int maxMargin = Math.max(0, parentWidth - endMarker.getWidth() + endMarkerOffsetX);
                if (rightMargin > maxMargin) {
                    rightMargin = maxMargin;
                }
            }
            if (!endMarkerVisible) {
                handler.postDelayed(new DelayedRunnable(this, 1), 0L);
            }
        } else {
            if (endMarkerVisible) {
                endMarker.setImageAlpha(0);
                endMarker.setVisibility(View.INVISIBLE);
                endMarkerVisible = false;
            }
            rightMargin = 0;
        }

        // The start marker sits near the top of the waveform and the end marker near its bottom,
        // so the two can overlap horizontally without covering each other.
        AbsoluteLayout.LayoutParams startParams = new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                leftMargin,
                markerOffsetY
        );
        startMarker.setLayoutParams(startParams);
        AbsoluteLayout.LayoutParams endParams = new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                rightMargin,
                waveformView.getMeasuredHeight() - endMarker.getHeight() - markerOffsetBottom
        );
        endMarker.setLayoutParams(endParams);

    }

    public final TextWatcherAdapter textWatcher = new TextWatcherAdapter(0, this);


    /**
     * Saves the current range in seconds into K under the keys loadWaveform reads, so the
     * selection can be restored after the view is rebuilt.
     */
    @Override
    public final void r0() {
        double[] range = getPlaybackRange();
        K.putDouble("com.brarolor.audiostatusmaker.startPos", range[0]);
        K.putDouble("com.brarolor.audiostatusmaker.endPos", range[1]);
        super.r0();
    }

    @Override
    public final void m0() {
        j0 = true;
    }



    /**
     * Restores the sheet and marks it closed. When showErrorMessage set reopeningSheet, the flag
     * is reset and onWaveformDismissed is skipped, because another editor is opening.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        SheetRestorer.restoreSheet(this);

        super.onDismiss(dialog);


        EditStatusActivity mainActivity = (EditStatusActivity) host;
        mainActivity.sheetShowing = false;
        if (mainActivity.reopeningSheet) {
            mainActivity.reopeningSheet = false;
            return;
        }
        mainActivity.onWaveformDismissed();
    }

    @Override
    public final void s0(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.isEmpty();
        }
    }

    /**
     * Stops and releases the player and drops the sound file and waveform view. soundFile being
     * null makes a later o0 load the file again.
     */
    @Override
    public final void i0() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        soundFile = null;
        waveformView = null;
        j0 = true;
    }


    /**
     * With no decoded file, permission is requested only when PermissionHelper.F is false and
     * UriCopier.needsCopy is true for the path; otherwise loading starts at once. An existing file is
     * handled by a posted DelayedRunnable.
     */
    @Override
    public final void o0() {
        // Stops outside touches from dismissing the dialog while audio loads.
        SheetRestorer.saveSheet(this);
        Dialog dialog = N0;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        if (soundFile == null) {
            boolean needPermission = !PermissionHelper.F(activity)
                    && UriCopier.needsCopy(N(), new File(audioPath));
            if (needPermission) {
                String[] permissions = PermissionHelper.t();
                PermissionDialogHelper permissionHelper = new PermissionDialogHelper(1, this);

                String messageText = permissionHelper.b().getString(com.brarolor.audiostatusmaker.R.string.read_storage_rationale);
                String okText = permissionHelper.b().getString(android.R.string.ok);
                String settingsText = permissionHelper.b().getString(android.R.string.cancel);


                if (messageText == null) {
                    messageText = permissionHelper.b().getString(com.brarolor.audiostatusmaker.R.string.rationale_ask);
                }

                PermissionRequestTask request = new PermissionRequestTask(
                        permissionHelper,
                        permissions,
                        1,
                        messageText,
                        okText,
                        settingsText
                );

                PermissionUtil.S(request);
            } else {
                loadAudioFile();
            }
        } else {
            try {
                handler.post(new DelayedRunnable(this, 2));
            } catch (Exception e) {
                showErrorResource(com.brarolor.audiostatusmaker.R.string.general_audio_error, true);
                ErrorReporter.a().c(e);
            }
        }
        // Set on every branch, after loading or permission handling has been started.
        j0 = true;
    }



    @Override
    public final void n0(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the results to PermissionUtil with this fragment as receiver, which leads on to v
        // or n.
        PermissionUtil.L(requestCode, permissions, grantResults, this);
    }

    /**
     * Permission granted: clears the denied flag, resets the denial counts for these permissions
     * and starts loading.
     */
    @Override
    public final void v(int requestCode, ArrayList perms) {
        activity.getSharedPreferences("com.brarolor.audiostatusmaker.permissions", 0)
                .edit().putBoolean(permissionDeniedKey, false).apply();
        AppHelpers.resetDeniedCounts(activity, perms);
        loadAudioFile();
    }

    /**
     * Permission denied: records the denial, then closes through F0 if the previous request was
     * denied as well. Otherwise it marks the denial and either shows a RationaleDialog that opens
     * settings under request code 16061, handled in c0, or asks again with the permission error
     * text.
     */
    @Override
    public final void n(int requestCode, List perms) {
        AppHelpers.incrementDeniedCounts(activity, perms);
        AnalyticsEvents.logPermissionDenied(activity, "audio");

        SharedPreferences prefs = activity.getSharedPreferences("com.brarolor.audiostatusmaker.permissions", 0);
        boolean alreadyDenied = prefs.getBoolean(permissionDeniedKey, false);

        if (alreadyDenied) {
            F0(false, false);
            return;
        }

        prefs.edit().putBoolean(permissionDeniedKey, true).apply();

        if (PermissionHelper.f(activity, this, perms)) {
            AppConfig.Q = true;
            Context context = P();
            String rationale = null;

            {
                rationale = context.getString(com.brarolor.audiostatusmaker.R.string.rationale_ask_again);
            }
            String settings = null;

            {
                settings = context.getString(com.brarolor.audiostatusmaker.R.string.title_settings_dialog);
            }
            String okText = null;
            // isEmpty(null) is always true, so the default OK and cancel strings are always used.
            if (TextUtils.isEmpty(null)) {
                okText = context.getString(android.R.string.ok);
            }
            String cancelText = null;
            if (TextUtils.isEmpty(null)) {
                cancelText = context.getString(android.R.string.cancel);
            }

            new RationaleDialog(this, rationale, settings, okText, cancelText, 16061).b();
        } else {
            String[] permissions = PermissionHelper.t();
            PermissionDialogHelper dialogHelper = new PermissionDialogHelper(1, this);

            String messageText = dialogHelper.b().getString(com.brarolor.audiostatusmaker.R.string.permission_error);
            String denialButton = null;

            {
                denialButton = T(com.brarolor.audiostatusmaker.R.string.waveform_permission_denial_btn);
            }

            String okText = dialogHelper.b().getString(com.brarolor.audiostatusmaker.R.string.alert_ok_button);
            String cancelText = denialButton;

            if (messageText == null) {
                messageText = dialogHelper.b().getString(com.brarolor.audiostatusmaker.R.string.rationale_ask);
            }
            if (okText == null) {
                okText = dialogHelper.b().getString(android.R.string.ok);
            }
            if (cancelText == null) {
                cancelText = dialogHelper.b().getString(android.R.string.cancel);
            }

            PermissionRequestTask request = new PermissionRequestTask(
                    dialogHelper, permissions, 1, messageText, okText, cancelText
            );

            PermissionUtil.S(request);
        }
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so it goes on to call its
     * completion listener.
     */
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        clearKeepScreenOn();
        return false;
    }



    /**
     * Returning false leaves every info event unhandled.
     */
    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

}
