package com.brarolor.audiostatusmaker.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.SelectAudioActivity;
import com.brarolor.audiostatusmaker.SetupActivity;
import com.brarolor.audiostatusmaker.camera.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.core.BillingManager;
import app.core.BillingResult;
import app.core.ProductDetailsInfo;
import app.core.TaggedHolder2;

import o.ToolType;
import o.WaveformFragment;

/**
 * The editor: its audio tool's "pick audio" opens the song picker, and the song that comes back
 * opens the waveform editor on its file, for trimming; its text tool puts the typed text on the
 * status; a photo taken with the camera, or a picture picked in the gallery, becomes the status
 * background, as a tapped colour tile does, while a premium pattern offers an unpaid user the
 * unlock; a sticker is added, and undo and redo take it off and put it back. A user who has not
 * bought premium stays on the free tier while the store lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditStatusActivityTest {

    @Test
    public void aPickedSongOpensTheWaveformEditor() throws Exception {
        EditStatusActivity activity = Robolectric.buildActivity(EditStatusActivity.class).setup().visible().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);

        activity.onToolMenuRequested(ToolType.AUDIO, activity.findViewById(android.R.id.content));
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.item_pick_audio, 0);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectAudioActivity.class.getName(), picker.intent.getComponent().getClassName());

        File song = new File(activity.getCacheDir(), "song.mp3");
        assertTrue(song.createNewFile());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra(SelectAudioActivity.EXTRA_AUDIO_PATH, song.getPath())
                .putExtra(SelectAudioActivity.EXTRA_EXTENSION, "mp3")
                .putExtra(SelectAudioActivity.EXTRA_MIME_TYPE, "audio/mpeg"));
        shadowOf(Looper.getMainLooper()).idle();

        WaveformFragment waveform = null;
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WaveformFragment) {
                waveform = (WaveformFragment) fragment;
            }
        }
        assertEquals(song.getPath(), waveform.getSelection().getPath());
    }

    private static void typeAndFinish(View editor, String text) {
        ViewGroup root = (ViewGroup) editor;
        ((EditText) root.getChildAt(0)).setText(text);
        ((Button) root.getChildAt(root.getChildCount() - 1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many texts on the status (the editor's canvas) read the given words. */
    private static int textsReading(View view, String words) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().equals(words) ? 1 : 0;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += textsReading(((ViewGroup) view).getChildAt(i), words);
            }
        }
        return count;
    }

    @Test
    public void theTextToolPutsTheTypedTextOnTheStatus() {
        EditStatusActivity activity = Robolectric.buildActivity(EditStatusActivity.class).setup().visible().get();

        activity.onToolSelected(null, ToolType.TEXT);
        shadowOf(Looper.getMainLooper()).idle();
        typeAndFinish(activity.textEditorFragment.getView(), "Good morning");
        assertEquals(1, textsReading(activity.photoEditorView, "Good morning"));
    }

    /** A picture file of one colour, as a camera or the gallery would hand it over. */
    private static File picture(Activity activity, String name, int color) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static int backgroundColor(EditStatusActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap background = ((BitmapDrawable) activity.photoEditorView.getSource().getDrawable()).getBitmap();
        return background.getPixel(background.getWidth() / 2, background.getHeight() / 2);
    }

    @Test
    public void aPhotoFromTheCameraOrTheGalleryBecomesTheBackground() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        EditStatusActivity activity = Robolectric.buildActivity(EditStatusActivity.class).setup().visible().get();

        activity.findViewById(R.id.imgCamera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent()
                .putExtra(CameraActivity.EXTRA_IMAGE_PATH, picture(activity, "photo.png", Color.RED).getPath()));
        assertEquals(Color.RED, backgroundColor(activity));

        activity.findViewById(R.id.imgGallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        Intent pick = gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture(activity, "picked.png", Color.BLUE))));
        assertEquals(Color.BLUE, backgroundColor(activity));
    }

    @Test
    public void aStickerIsAddedAndUndoAndRedoTakeItOffAndBack() {
        EditStatusActivity activity = Robolectric.buildActivity(EditStatusActivity.class).setup().visible().get();
        int before = activity.photoEditorView.getChildCount();

        activity.onToolSelected(null, ToolType.STICKER);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup stickers = (ViewGroup) ((ViewGroup) activity.stickerFragment.getView()).getChildAt(0);
        stickers.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, activity.photoEditorView.getChildCount());

        activity.findViewById(R.id.imgUndo).performClick();
        assertEquals(before, activity.photoEditorView.getChildCount());
        activity.findViewById(R.id.imgRedo).performClick();
        assertEquals(before + 1, activity.photoEditorView.getChildCount());
    }

    private static void tapBackground(EditStatusActivity activity, int position) {
        activity.backgroundRecycler.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        activity.backgroundRecycler.layout(0, 0, 4000, 200);
        activity.backgroundRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aColourTileIsAppliedAndAPremiumPatternOffersTheUnlock() {
        EditStatusActivity activity = Robolectric.buildActivity(EditStatusActivity.class).setup().visible().get();

        tapBackground(activity, 1);
        assertEquals(0xFF1E88E5, backgroundColor(activity));
        assertFalse(activity.premiumBackgroundSheet.isShowing());

        tapBackground(activity, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.premiumBackgroundSheet.isShowing());
    }

    @Test
    public void anUnpaidUserStaysFreeWhileTheStoreListsPremium() throws Exception {
        // The app is open, and the store answers on a thread of its own that premium is not bought.
        Robolectric.buildActivity(SetupActivity.class).setup();
        BillingManager billing = MyApplication.billingHelper;
        for (int i = 0; i < 50 && ((LiveData<?>) billing.productFlows.get("premium")).getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Then the store lists premium, and the user opens the editor.
        billing.onProductDetailsResponse(new BillingResult(0, ""), new TaggedHolder2(
                new ArrayList<>(Collections.singletonList(new ProductDetailsInfo("{\"productId\":\"premium\"}")))));
        Robolectric.buildActivity(EditStatusActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(MyApplication.premiumUser);
    }
}
