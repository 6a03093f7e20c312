/*
 * A Robolectric test of saving as a video. It installs a fake H.264 encoder whose configure
 * callback captures the requested format, opens the save dialog and clicks the 15-second video
 * choice. It then polls the main looper and the clock until the encoder is configured. The
 * captured width and height are compared with the status view's size, scaled down so its longer
 * side fits 1280 px.
 */
package com.brarolor.audiostatusmaker.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brarolor.audiostatusmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Saving a status as a video: the save button offers the video lengths, and the chosen one draws
 * the status picture and hands it to AudioProcessor, whose H.264 encoder is configured for the
 * picture. Robolectric has no video encoder, so the test ends at that call.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusExportTest {

    @Test
    public void savingAVideoStatusConfiguresTheVideoEncoderForThePicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditStatusActivity activity = Robolectric.buildActivity(EditStatusActivity.class).setup().visible().get();

        // An AtomicReference is used because the callback runs on whichever thread configures the
        // codec while the test thread polls.
        AtomicReference<MediaFormat> configured = new AtomicReference<>();
        // The input and output buffers are 1 << 16 = 65536 bytes each, and process copies the
        // input to the output unchanged.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                        out.put(in);
                    }

                    @Override
                    public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                        configured.set(format);
                    }
                }));

        activity.findViewById(R.id.btnSaveWrapper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup choices = (ViewGroup) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("StatusSettings")).getView();
        for (int i = 0; i < choices.getChildCount(); i++) {
            // Every child of the dialog's view is read as a TextView, and only the one labelled
            // "Video, 15 seconds" is clicked.
            if (((TextView) choices.getChildAt(i)).getText().toString().equals("Video, 15 seconds")) {
                choices.getChildAt(i).performClick();
            }
        }
        // Polls up to 500 rounds of 10 ms, about 5 s, idling the main looper each round.
        for (int i = 0; i < 500 && configured.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        MediaFormat format = configured.get();
        assertNotNull("the save reached no video encoder", format);
        assertEquals(MediaFormat.MIMETYPE_VIDEO_AVC, format.getString(MediaFormat.KEY_MIME));
        int width = activity.photoEditorView.getWidth();
        int height = activity.photoEditorView.getHeight();
        // For example, 1080 × 1920 gives 1280 / 1920 ≈ 0.667 and an expected 720 × 1280, while a
        // view no larger than 1280 on either side keeps scale 1. Each side may differ by up to 16
        // px.
        float scale = Math.min(1f, 1280f / Math.max(width, height));
        assertEquals(width * scale, format.getInteger(MediaFormat.KEY_WIDTH), 16);
        assertEquals(height * scale, format.getInteger(MediaFormat.KEY_HEIGHT), 16);
    }
}
