/*
 * Checks the two recorder screens under Robolectric. RecordActivity flips its recording state from
 * the record button and writes below its recordingDir, or closes cancelled with a toast when the
 * microphone permission is missing. RecordActivityAPI30 hands off to WavRecorderActivity for a
 * result and passes back the .wav path it chose. The tests read the activities' fields directly,
 * so those fields must stay visible to this package.
 */
package com.brarolor.audiostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.core.WavRecorderActivity;

/**
 * The recorders: with the microphone allowed, the record button starts recording into a file of
 * the recordings folder; without it the screen tells so and returns cancelled. From Android 11 the
 * WAV recorder records into a new file of that folder, whose path a finished recording returns.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @Test
    public void theRecordButtonStartsRecordingIntoTheRecordingsFolder() {
        // The permission is granted on the application before the activity is built, because the
        // screen checks it during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();

        // isRecording starts false and is flipped by the click, not by setup.
        assertFalse(activity.isRecording);
        activity.findViewById(R.id.record_button).performClick();
        assertTrue(activity.isRecording);
        // currentFilePath is chosen when recording starts and must lie below recordingDir.
        assertTrue(activity.currentFilePath.startsWith(activity.recordingDir));
    }

    @Test
    public void withoutTheMicrophoneTheScreenReturnsCancelled() {
        // No permission is granted here, so setup alone sends the screen away with RESULT_CANCELED
        // and the mic_unavailable toast.
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.mic_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWavRecorderReturnsTheRecordedFile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordActivityAPI30 activity = Robolectric.buildActivity(RecordActivityAPI30.class).setup().get();

        // The WAV recorder is started for a result during setup, and recordingFile is already
        // fixed at that point, before any result comes back.
        ShadowActivity.IntentForResult recorder = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WavRecorderActivity.class.getName(), recorder.intent.getComponent().getClassName());
        assertTrue(activity.recordingFile.startsWith(activity.recordingDir));
        assertTrue(activity.recordingFile.endsWith(".wav"));

        // The returned intent is empty, so the path in the result comes from recordingFile and not
        // from anything the recorder sends back.
        shadowOf(activity).receiveResult(recorder.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(activity.recordingFile, shadowOf(activity).getResultIntent()
                .getStringExtra(RecordActivityAPI30.EXTRA_RECORDING_PATH));
    }
}
