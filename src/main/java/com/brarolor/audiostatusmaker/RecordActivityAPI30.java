/*
 * Records one microphone take to a new .wav file and hands its path back to the caller. onCreate
 * picks the first free file name, then checks the microphone permission and asks AudioRecord for a
 * minimum buffer size; either check failing cancels the screen. It then fills a RecorderConfig
 * (path, color, microphone, mono, 44100 Hz, auto start) and calls start. onActivityResult with
 * request code 0 sets the path as a RESULT_OK extra, or passes a cancel on.
 */
package com.brarolor.audiostatusmaker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.HashMap;

import app.core.AppStoragePaths;
import app.core.AudioPickerContext;
import app.core.AudioSourceKind;
import app.core.ChannelLayout;
import app.core.ErrorReporter;
import app.core.Prefs;
import app.core.RecorderConfig;
import app.core.SampleRate;
import app.core.StorageHelper;
import app.core.StringUtils;

/**
 * Records audio to a WAV file through the recorder screen and returns the file path as result.
 */
public class RecordActivityAPI30 extends AudioPickerContext {
    /** The result extra that holds the recorded file's path. */
    public static final String EXTRA_RECORDING_PATH = "com.sampleapps.audiostatusmaker.extra_recording_result";

    /**
     * recordingFile is the chosen .wav path, or null when no free name was found.
     */
    public String recordingDir, recordingFile;

    /**
     * An empty Intent comes with the cancel, so the caller gets non-null result data.
     */
    public final void cancelAndFinish() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_api30);

        HashMap tagGroups = MyApplication.tagGroups;
        recordingDir = AppStoragePaths.RECORDINGS;

        // Same naming as the m4a recorder but with .wav: name.wav, then name1.wav up to
        // name99.wav, where a file that cannot be opened for reading counts as free.
        String recordingFileName = getString(R.string.waveform_recording_title);
        String outputDir = recordingDir + File.separator;
        File dir = new File(outputDir);
        dir.mkdirs();
        if (!dir.isDirectory()) {
            File externalDir = StorageHelper.getExternalDir(this);
            outputDir = StringUtils.appendPath(new StringBuilder(),
                    externalDir == null ? null : externalDir.getAbsolutePath(), File.separator);
        }
        String generatedFilePath = null;
        // If all 100 names open, generatedFilePath stays null and no OK result can be returned.
        for (int i = 0; i < 100; i++) {
            String filePath = (i > 0) ? (outputDir + recordingFileName + i + ".wav")
                    : (outputDir + recordingFileName + ".wav");
            try {
                new RandomAccessFile(new File(filePath), "r").close();
            } catch (Exception e) {
                generatedFilePath = filePath;
                break;
            }
        }
        recordingFile = generatedFilePath;

        int color = getResources().getColor(R.color.colorPrimaryDark);

        SampleRate sampleRate = SampleRate.HZ_44100;

        // The permission is checked after the folder is created and the name chosen.
        if (Prefs.checkPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            android.widget.Toast.makeText(this, R.string.mic_unavailable,
                    android.widget.Toast.LENGTH_LONG).show();
            cancelAndFinish();
            return;
        }

        // "HZ_44100" with the prefix removed parses to 44100, so this asks for mono 16-bit PCM at
        // 44100 Hz.
        int bufferSize = android.media.AudioRecord.getMinBufferSize(
                Integer.parseInt("HZ_44100".replace("HZ_", "")),
                android.media.AudioFormat.CHANNEL_IN_MONO,
                android.media.AudioFormat.ENCODING_PCM_16BIT);
        // A value of zero or below is an error code from getMinBufferSize, not a size, so the
        // screen is cancelled and the value is reported.
        if (bufferSize <= 0) {
            android.widget.Toast.makeText(this, R.string.mic_unavailable,
                    android.widget.Toast.LENGTH_LONG).show();
            app.core.ErrorReporter.getInstance().report(new Exception(
                    "Mic pre-flight failed: getMinBufferSize returned " + bufferSize
                            + " for sampleRate=" + Integer.parseInt("HZ_44100".replace("HZ_", ""))));
            cancelAndFinish();
            return;
        }

        RecorderConfig config;
        // Any exception while building or starting the config is reported and cancels the screen.
        try {
            // Starting the recorder can still fail when the microphone is unavailable.
            config = RecorderConfig.from(this);
            config.filePath = recordingFile;
            config.color = color;
            config.source = AudioSourceKind.MIC;
            config.channel = ChannelLayout.MONO;
            config.sampleRate = sampleRate;
            config.autoStart = true;
            config.start();
        } catch (Exception e) {
            app.core.ErrorReporter.getInstance().report(e);
            android.widget.Toast.makeText(this, R.string.mic_unavailable,
                    android.widget.Toast.LENGTH_LONG).show();
            cancelAndFinish();
            return;
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored.
        if (requestCode == 0) {
            // An OK result with no usable path, or any result code other than OK and CANCELED,
            // leaves the activity open.
            if (resultCode == RESULT_OK && recordingFile != null && !recordingFile.isEmpty()) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("com.sampleapps.audiostatusmaker.extra_recording_result", recordingFile);
                setResult(RESULT_OK, resultIntent);
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                cancelAndFinish();
            }
        }
    }
}
