package com.brarolor.audiostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The recorder: with the microphone allowed, the record button starts recording into a file of
 * the recordings folder; without it the screen tells so and returns cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @Test
    public void theRecordButtonStartsRecordingIntoTheRecordingsFolder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();

        assertFalse(activity.isRecording);
        activity.findViewById(R.id.record_button).performClick();
        assertTrue(activity.isRecording);
        assertTrue(activity.currentFilePath.startsWith(activity.recordingDir));
    }

    @Test
    public void withoutTheMicrophoneTheScreenReturnsCancelled() {
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.mic_unavailable), ShadowToast.getTextOfLatestToast());
    }
}
