/*
 * Records microphone audio as a series of segment files and lets the user play them back in order.
 * onCreate checks the microphone permission, picks the first free output path, prepares a
 * MediaRecorder and wires five buttons to RecordControlClickListener with codes 0 to 4.
 * startRecording and pauseRecording alternate: each pause appends the finished file to
 * segmentPaths, picks the next path and readies the recorder for it. preparePlayer and
 * onCompletion chain one MediaPlayer per segment, using playIndex. showPausedState and
 * showRecordingState switch which buttons are visible.
 */
package com.brarolor.audiostatusmaker;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.ActivityResultListener;
import app.core.AnalyticsEvents;
import app.core.AppConfig;
import app.core.AppHelpers;
import app.core.AppStoragePaths;
import app.core.AudioPickerContext;
import app.core.ErrorReporter;
import app.core.PermissionHelper;
import app.core.PermissionRequestTask;
import app.core.PermissionResources;
import app.core.PermissionUtil;
import app.core.Prefs;
import app.core.RationaleDialog;
import app.core.RecordControlClickListener;
import app.core.RecordErrorListener;
import app.core.StorageHelper;
import app.core.StringUtils;

/**
 * Records audio in segments with a MediaRecorder and plays back the recorded segments.
 */
public class RecordActivity extends AudioPickerContext implements ActivityResultListener, MediaRecorder.OnErrorListener,
        MediaPlayer.OnCompletionListener {

    /** The result extra that holds the recorded file's path. */
    public static final String EXTRA_RECORDING_PATH = "com.sampleapps.audiostatusmaker.extra_recording_result";

    /**
     * isRecording is true between a successful recorder.start() and the next pause or exit;
     * isStopped is set once a segment has been paused.
     */
    public boolean isRecording, isStopped;
    /**
     * layoutMode picks the record button's look in the two state methods; segmentCount counts the
     * segments closed by pauseRecording.
     */
    public int layoutMode = 5, segmentCount = 0;
    /**
     * Set by pauseRecording to the chronometer base minus the current time, which is minus the
     * elapsed time of the segment that just ended.
     */
    public long elapsedBase = 0;

    /**
     * currentFilePath is the file the recorder writes now, and it is not yet in segmentPaths.
     */
    public String recordingDir, currentFilePath;
    public MediaRecorder recorder;
    public Chronometer chronometer;
    public ImageView recordButton, resetButton, doneButton, playButton, exitButton;
    public MediaPlayer player;
    public TextView statusText;
    /**
     * Paths of finished segments in recording order, each added by pauseRecording and read as a
     * String.
     */
    public ArrayList segmentPaths;
    /**
     * Index into segmentPaths of the segment the current player holds.
     */
    public int playIndex = 0;
    public ErrorReporter logger;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_audio);

        logger = ErrorReporter.getInstance();

        // The permission is checked before any recorder is built, and return skips all later
        // setup, so a missing permission ends the screen with RESULT_CANCELED.
        if (Prefs.checkPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            android.widget.Toast.makeText(this, R.string.mic_unavailable,
                android.widget.Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // Both branches assign 1, so layoutMode is 1 on every SDK level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            layoutMode = 1;
        } else
            layoutMode = 1;

        // prevent going to sleep while recording
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        chronometer = (Chronometer) findViewById(R.id.chron_record_duration);
        Typeface df = Typeface.createFromAsset(getAssets(), "fonts/din.ttf");
        chronometer.setTypeface(df);

        doneButton = (ImageView) findViewById(R.id.btn_done_recording);

        recordButton = (ImageView) findViewById(R.id.record_button);
        resetButton = (ImageView) findViewById(R.id.reset_button);
        playButton = (ImageView) findViewById(R.id.btn_play_recording);
        exitButton = (ImageView) findViewById(R.id.btn_exit_recording);
        statusText = (TextView) findViewById(R.id.txt_recording_status);

        // Starts in the recording layout: reset, done and play are hidden until the first pause.
        showRecordingState();
        recordButton.setImageResource(R.drawable.ic_fiber_manual_record_white_24dp);
        statusText.setText("");

        Handler handler = new Handler();

        segmentPaths = new ArrayList<>();

        HashMap tagGroups = MyApplication.tagGroups;
        recordingDir = AppStoragePaths.RECORDINGS;

        elapsedBase = 0;
        segmentCount = 0;
        isStopped = false;
        isRecording = false;

        // The path must exist before prepareRecorder, which passes currentFilePath to
        // setOutputFile.
        currentFilePath = createOutputFilePath();
        prepareRecorder();
        recorder.setOnErrorListener(new RecordErrorListener(RecordActivity.this));

        // The int tells the shared listener which control was tapped: 0 record, 1 done, 2 reset, 3
        // play, 4 exit.
        recordButton.setOnClickListener(new RecordControlClickListener(this, 0));
        doneButton.setOnClickListener(new RecordControlClickListener(this, 1));
        resetButton.setOnClickListener(new RecordControlClickListener(this, 2));
        playButton.setOnClickListener(new RecordControlClickListener(this, 3));
        exitButton.setOnClickListener(new RecordControlClickListener(this, 4));

        player = new MediaPlayer();
    }

    @Override
    public final void onDestroy() {

        if (recorder != null) {
            try {
                // stop() is called only while recording, because MediaRecorder throws
                // IllegalStateException when stopped without being started.
                if (isRecording)
                    recorder.stop();
            } catch (Exception ignored) {
            }
            try {
                // Release still runs after a failed stop, and its own failure is reported.
                recorder.release();
            } catch (Exception e) {
                logger.report(e);

            }
        }
        recorder = null;

        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {
            }
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Leaving the foreground closes the current segment, so it is kept in segmentPaths and the
        // recorder is ready for another.
        pauseRecording();
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Plays the next segment if one follows playIndex. With three segments and playIndex 0, 2
        // > 0 plays segment 1 and sets playIndex to 1; then 2 > 1 plays segment 2; then 2 > 2
        // fails and the else branch rewinds.
        if (segmentPaths.size() - 1 > playIndex) {

            try {
                if (currentFilePath != null) {
                    // A new player is built for each segment and gets this as its completion
                    // listener, which keeps the chain going.
                    player = new MediaPlayer();
                    player.setOnCompletionListener(this);
                    player.setDataSource((String) segmentPaths.get(playIndex + 1));
                    player.prepare();
                    startPlayback();
                    playIndex = playIndex + 1;
                }
            } catch (IOException e) {
                logger.report(e);
            }
        } else {
            // After the last segment, preparePlayer loads segment 0 again and the UI returns to
            // the paused state.
            preparePlayer();
            showPausedState();
        }
    }

    @Override
    public final void onError(MediaRecorder mr, int what, int extra) {
        // showToast drops the message if the activity is finishing.
        showToast(getString(R.string.recording_error_hint));
    }

    public final void exitRecording() {
        // Each step that can throw is inside the try, and the catch also calls finish, so the
        // screen closes either way.
        try {
            if (player.isPlaying()) {
                player.stop();
                player.reset();
                player.release();
            }
            if (isRecording) {
                recorder.stop();
                recorder.reset();
                recorder.release();
                chronometer.setVisibility(View.GONE);
                chronometer.stop();
                elapsedBase = 0;
                showPausedState();
                isRecording = false;
                finish();
            } else
                finish();
        } catch (Exception e) {
            finish();
            logger.report(e);
        }
    }

    public final void startRecording() {
        try {
            recorder.start();
            // The chronometer is rebased to now, so its display starts from zero for each new
            // segment.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.setVisibility(View.VISIBLE);
            chronometer.start();
            showRecordingState();
            isRecording = true;
            isStopped = false;
        } catch (IllegalStateException e) {
            // An IllegalStateException from start() rebuilds the activity through recreate, which
            // runs onCreate again and prepares a new recorder; other exceptions only show the
            // toast.
            Toast.makeText(RecordActivity.this, getString(R.string.recording_error_toast_msg), Toast.LENGTH_SHORT).show();
            recreate();
            logger.report(e);
        } catch (Exception e) {
            Toast.makeText(RecordActivity.this, getString(R.string.recording_error_toast_msg), Toast.LENGTH_SHORT).show();
        }
    }

    public final void pausePlayback() {
        if (player != null) {
            if (player.isPlaying()) {
                // Rewinds before pausing, so the next start plays the current segment from its
                // beginning.
                player.seekTo(0);
                player.pause();
                showPausedState();
            }
        }
    }

    public final void pauseRecording() {
        // Does nothing unless a segment is being recorded.
        if (isRecording) {
            // The finished file is stored before currentFilePath is replaced with the next free
            // path.
            segmentPaths.add(currentFilePath);
            currentFilePath = createOutputFilePath();
            elapsedBase = chronometer.getBase() - SystemClock.elapsedRealtime();

            chronometer.stop();
            showPausedState();
            String path = currentFilePath;

            try {
                // If stop fails, exitRecording closes the screen and recreate restarts it.
                recorder.stop();
            } catch (RuntimeException e) {
                Toast.makeText(RecordActivity.this, getString(R.string.recording_error_toast_msg), Toast.LENGTH_SHORT).show();
                exitRecording();
                recreate();
                logger.report(e);
            }

            // After reset the recorder must be reconfigured from the audio source on; here the
            // next segment goes to the new path in AAC_ADTS format, while prepareRecorder uses
            // MPEG_4.
            recorder.reset();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setOutputFile(path);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncodingBitRate(44100 * 16);
            isRecording = false;
            isStopped = true;

            segmentCount++;
            // Loads segment 0 into a player so play is ready as soon as the paused buttons show.
            preparePlayer();
        }
    }

    public final void startPlayback() {
        if (!player.isPlaying()) {
            if (player != null) {
                player.start();
                playButton.setImageResource(R.drawable.ic_play_circle_filled_white_24dp);
                statusText.setText(getString(R.string.recording_status_playing));

            }
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode, ArrayList grantedPermissions) {
        // A grant clears the stored denial flag, so a later denial counts as a first one again.
        SharedPreferences sharedPreferences = getSharedPreferences("com.brarolor.audiostatusmaker.permissions", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("RECORD_AUDIO_PERMISSION_ARLEADY_DENIED", false).apply();
        app.core.AppHelpers.resetDeniedCounts(this, grantedPermissions);
        // Builds a fresh recorder for currentFilePath, then starts recording.
        prepareRecorder();
        startRecording();

    }

    @Override
    public final void onPermissionsDenied(int requestCode, List deniedPermissions) {
        // A first denial sets the stored flag and asks again; a denial while the flag is set
        // closes the screen.
        app.core.AppHelpers.incrementDeniedCounts(this, deniedPermissions);

        app.core.AnalyticsEvents.logPermissionDenied(RecordActivity.this, "record_audio");

        //finish if the permission was denied before
        SharedPreferences sharedPreferences = getSharedPreferences("com.brarolor.audiostatusmaker.permissions", MODE_PRIVATE);
        boolean permissionAlreadyDenied = sharedPreferences.getBoolean("RECORD_AUDIO_PERMISSION_ARLEADY_DENIED", false);
        if (permissionAlreadyDenied) {
            finish();
        } else {
            // this is the first time the permission was denied, record it
            sharedPreferences.edit().putBoolean("RECORD_AUDIO_PERMISSION_ARLEADY_DENIED", true).apply();


        // When shouldShowRationale returns true, a dialog with request code 16061 is shown;
        // otherwise the permission is requested again with request code 100.
        if (PermissionHelper.shouldShowRationale(RecordActivity.this, deniedPermissions)) {
            AppConfig.settingsDialogShown = true;

            String negative = null;
            String positive = null;
            String message = null;
            String title = null;

            // Each variable is still null here, so TextUtils.isEmpty is true and each one takes
            // its string resource.
            message = TextUtils.isEmpty(message) ? getString(R.string.rationale_ask_again) : null;
            title = TextUtils.isEmpty(title) ? getString(R.string.title_settings_dialog) : null;
            positive = TextUtils.isEmpty(positive) ? getString(android.R.string.ok) : null;
            negative = TextUtils.isEmpty(negative) ? getString(android.R.string.cancel) : null;


            new RationaleDialog(this, message, title, positive, negative, 16061).show();
        } else {
            String[] permissions = {Manifest.permission.RECORD_AUDIO};
            PermissionResources resources = PermissionResources.from(this);
            String rationale = resources.getContext().getString(R.string.record_audio_rationale);
            String negativeText = getString(R.string.recording_permission_denial_negative_btn);
            String positiveText = resources.getContext().getString(R.string.alert_ok_button);
            // Each text that is null falls back to a generic resource before PermissionRequestTask
            // gets it.
            PermissionUtil.requestPermission(new PermissionRequestTask(resources, permissions, 100,
                    rationale == null ? resources.getContext().getString(R.string.rationale_ask) : rationale,
                    positiveText == null ? resources.getContext().getString(android.R.string.ok) : positiveText,
                    negativeText == null ? resources.getContext().getString(android.R.string.cancel) : negativeText));

        }
        }
    }

    // Forwards the permission result to the permission callbacks
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Builds and prepares a new recorder for currentFilePath; callers must set that path first.
     */
    public final void prepareRecorder() {
        try {
            //If recorder already exists, clean it up.
            if (recorder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // An existing recorder is released only on Android N and newer before a new one
                // replaces it.
                recorder.release();
            }

            // Allocate a MediaRecorder
            recorder = new MediaRecorder();

            // Set the sources
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

            // Set the output file's format.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // The output file must be set after the output format and before prepare, as
            // MediaRecorder requires.
            recorder.setOutputFile(currentFilePath);

            // Set the audio encoder.  Defaults to AMR_NB if not specified.
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 44100 Hz sampling with a bit rate of 44100 * 16 = 705600 bits per second.
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncodingBitRate(44100 * 16);

            // Prepare the recorder.
            recorder.prepare();

        } catch (IOException e) {
            // An IOException from prepare is only reported; a RuntimeException, as when the
            // microphone cannot be used, also shows a toast.
            logger.report(e);
        } catch (RuntimeException e) {
            logger.report(e);
            // Microphone unavailable; inform the user.
            Toast.makeText(this, R.string.mic_unavailable,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Prepares a player for the first recorded segment, if there is one.
     */
    public final void preparePlayer() {
        // With no finished segments the method does nothing and the existing player is kept.
        try {

            if (segmentPaths != null && segmentPaths.size() > 0) {
                playIndex = 0;
                player = new MediaPlayer();
                player.setOnCompletionListener(this);
                player.setDataSource((String) segmentPaths.get(playIndex));
                player.prepare();
            }
        } catch (IOException e) {
            logger.report(e);
        }
    }

    /**
     * Returns the first free .m4a path in the recordings folder, or null if all 100 candidates are
     * taken.
     */
    public final String createOutputFilePath() {
        String fileTitle = getString(R.string.waveform_recording_title);
        String outputDir = recordingDir + File.separator;
        File dir = new File(outputDir);
        dir.mkdirs();
        // If the folder cannot be created, the path is built from the app's external storage
        // directory instead.
        if (!dir.isDirectory()) {
            File externalDir = StorageHelper.getExternalDir(this);
            outputDir = StringUtils.appendPath(new StringBuilder(),
                    externalDir == null ? null : externalDir.getAbsolutePath(), File.separator);
        }
        // Tries title.m4a, then title1.m4a up to title99.m4a. If title.m4a and title1.m4a open,
        // title2.m4a is returned.
        for (int i = 0; i < 100; i++) {
            String filePath = (i > 0) ? (outputDir + fileTitle + i + ".m4a")
                    : (outputDir + fileTitle + ".m4a");
            try {
                // Any failure to open the file for reading, not only a missing file, makes the
                // path count as free.
                new RandomAccessFile(new File(filePath), "r").close();
            } catch (Exception e) {
                // This means that the file does not exist, which is good.
                return filePath;
            }
        }
        return null;
    }

    public final void showPausedState() {
        // Only GONE views are changed, so a view already visible is left as it is.
        if (resetButton.getVisibility() == View.GONE) {
            resetButton.setVisibility(View.VISIBLE);
        }
        if (doneButton.getVisibility() == View.GONE) {
            doneButton.setVisibility(View.VISIBLE);
        }
        if (playButton.getVisibility() == View.GONE) {
            playButton.setVisibility(View.VISIBLE);
        }
        if (exitButton.getVisibility() == View.GONE) {
            exitButton.setVisibility(View.VISIBLE);
        }

        recordButton.setImageResource(R.drawable.ic_fiber_manual_record_white_24dp);

        // With layoutMode 1 the record button is hidden but keeps its space in the layout.
        if (layoutMode == 1) {
            recordButton.setVisibility(View.INVISIBLE);
        }
        playButton.setImageResource(R.drawable.ic_play_circle_outline_white_24dp);
        statusText.setText(getString(R.string.recording_status_paused));
    }

    public final void showRecordingState() {
        // The exit button is not hidden here, so it stays usable while recording.
        if (resetButton.getVisibility() == View.VISIBLE) {
            resetButton.setVisibility(View.GONE);
        }
        if (doneButton.getVisibility() == View.VISIBLE) {
            doneButton.setVisibility(View.GONE);
        }
        if (playButton.getVisibility() == View.VISIBLE) {
            playButton.setVisibility(View.GONE);
        }

        // The record button is brought back from GONE or INVISIBLE, since showPausedState may have
        // hidden it.
        if (recordButton.getVisibility() == View.GONE || recordButton.getVisibility() == View.INVISIBLE) {
            recordButton.setVisibility(View.VISIBLE);
        }
        if (layoutMode == 1) {
            recordButton.setImageResource(R.drawable.ic_play_circle_filled_white_24dp);
        } else {
            recordButton.setImageResource(2131231189);
        }

        statusText.setText(getString(R.string.recording_status_recording));
    }

    public final void showToast(String message) {
        // Null or empty messages and any toast while the activity is finishing are skipped.
        if (message != null && !message.isEmpty() && !isFinishing())
            Toast.makeText(RecordActivity.this, message, Toast.LENGTH_LONG).show();
    }
}
