/*
 * Robolectric tests of the status editor, each building a fresh, visible activity and driving it
 * through its tool callbacks, clicks and raw touch events. Audio tests write a generated
 * three-second WAV whose sample value changes each second and register its PCM with the shadow
 * extractor and player. They then check the trimmed output by its sample count and the value of
 * its middle sample. Picture tests hand back single-colour PNGs and read the background's centre
 * pixel, while canvas tests count the status view's children or read a sticker's transform. Work
 * posted to the main looper runs only when a test idles it, so most steps idle before they assert.
 */
package com.brarolor.audiostatusmaker.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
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
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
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
 * opens the waveform editor on its file, for trimming; the song is trimmed to the typed range and
 * the trimmed file plays in the editor, and the waveform's cancel closes it and lets its player
 * go; its tool row takes taps, and its text tool puts the typed text on the status; a photo taken with the camera, or a
 * picture picked in the gallery, becomes the status background, as a tapped colour tile does,
 * while a premium pattern offers an unpaid user the unlock; a sticker and a stroke are added, and
 * undo and redo take back and put back the latest first; after the brush a sticker is dragged,
 * pinched and turned; the waveform's markers are dragged and the song is trimmed to them; shared as
 * a picture, the status is written as a PNG into the media store. A user who has not bought
 * premium stays on the free tier while the store lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditStatusActivityTest {

    @Test
    public void aPickedSongOpensTheWaveformEditor() throws Exception {
        EditStatusActivity activity = Robolectric.buildActivity(EditStatusActivity.class).setup().visible().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);

        // The content view serves only as the popup's anchor. performIdentifierAction then runs
        // the pick-audio item as a tap on it would.
        activity.onToolMenuRequested(ToolType.AUDIO, activity.findViewById(android.R.id.content));
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.item_pick_audio, 0);
        // The popped intent must be passed back to receiveResult, which matches it to its request
        // code and delivers the result to the activity.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectAudioActivity.class.getName(), picker.intent.getComponent().getClassName());

        File song = wav(activity);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra(SelectAudioActivity.EXTRA_AUDIO_PATH, song.getPath())
                .putExtra(SelectAudioActivity.EXTRA_EXTENSION, "wav")
                .putExtra(SelectAudioActivity.EXTRA_MIME_TYPE, "audio/x-wav"));
        // Runs the work the result posted to the main looper, such as a pending fragment
        // transaction, before the fragments are scanned.
        shadowOf(Looper.getMainLooper()).idle();

        // Takes the last WaveformFragment in the manager's list. If none was added, this stays
        // null and the final assertion throws.
        WaveformFragment waveform = null;
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WaveformFragment) {
                waveform = (WaveformFragment) fragment;
            }
        }
        assertEquals(song.getPath(), waveform.getSelection().getPath());
    }

    /** A 3-second mono 16-bit WAV at 8000 Hz whose samples read 1000, 2000 and 3000 in its seconds. */
    private static File wav(Activity activity) throws Exception {
        // 8000 samples a second, 2 bytes each, for three seconds: 48000 bytes of PCM.
        int rate = 8000;
        ByteBuffer pcm = ByteBuffer.allocate(rate * 2 * 3).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < rate * 3; i++) {
            // Integer division steps the value once a second: samples 0–7999 read 1000, 8000–15999
            // read 2000, and 16000–23999 read 3000.
            pcm.putShort((short) (1000 * (i / rate + 1)));
        }
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // Builds the standard 44-byte PCM WAV header in little-endian order, with the put order
        // matching the file layout. It holds RIFF size 36 + 48000, a 16-byte fmt chunk, format 1
        // (PCM), one channel, 8000 Hz, byte rate 16000, block align 2 and 16 bits per sample. Then
        // comes the data chunk size, 48000.
        header.put("RIFF".getBytes()).putInt(36 + pcm.capacity()).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(pcm.capacity());
        File file = new File(activity.getCacheDir(), "song.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(pcm.array());
        }
        // The platform's extractor hands the file's samples out as one raw audio track, and its
        // player plays any file for a second.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()),
                MediaFormat.createAudioFormat("audio/raw", rate, 1), pcm.array());
        // The extractor's track is given the PCM array alone, without the header. The media info's
        // second argument is the player's preparation delay, 0 ms, so preparation completes at
        // once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return file;
    }

    @Test
    public void aSongIsTrimmedToTheTypedRangeAndPlaysInTheEditor() throws Exception {
        EditStatusActivity activity = Robolectric.buildActivity(EditStatusActivity.class).setup().visible().get();
        File song = wav(activity);
        activity.openWaveform(song.getPath(), false);
        // The first idle runs what openWaveform posted so waveformFragment is set. join then waits
        // for the decode on loadThread, and the second idle delivers what it posted, after which
        // the progress dialog must be closed.
        shadowOf(Looper.getMainLooper()).idle();
        WaveformFragment waveform = activity.waveformFragment;
        waveform.loadThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(waveform.progressDialog.isShowing());

        waveform.startText.requestFocus();
        waveform.startText.setText("1.0");
        waveform.endText.requestFocus();
        waveform.endText.setText("2.0");
        // The positive button starts the trim on pendingLoad. Its outputPath names the written
        // file once join returns.
        waveform.positiveButton.performClick();
        waveform.pendingLoad.join();
        shadowOf(Looper.getMainLooper()).idle();

        File trimmed = new File(waveform.pendingLoad.outputPath);
        ByteBuffer samples = ByteBuffer.wrap(Files.readAllBytes(trimmed.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // About a second of samples after the header, the middle one from the song's second second.
        int count = (samples.capacity() - 44) / 2;
        // One second is 8000 samples, and the check passes counts between 6800 and 9200. For 8000
        // samples the middle is at byte 44 + 4000 × 2 = 8044, about sample 12000 of the song,
        // which reads 2000. Halving then doubling keeps the offset even, on a sample boundary.
        assertTrue(count > 8000 * 0.85 && count < 8000 * 1.15);
        assertEquals(2000, samples.getShort(44 + count / 2 * 2));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's positive button, clicked just above, hands the trimmed file to the editor.
        // The play button must then start the activity's player and swap its icon to the pause
        // drawable, which is checked through the shadow's source resource id.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView play = activity.findViewById(R.id.btn_play_sound);
        play.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_circle, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals(trimmed.getPath(), activity.audioMetadata.getPath());
    }

    @Test
    public void theWaveformsCancelClosesItAndASongCanBePickedAgain() throws Exception {
        EditStatusActivity activity = Robolectric.buildActivity(EditStatusActivity.class).setup().visible().get();
        String song = wav(activity).getPath();
        activity.openWaveform(song, false);
        shadowOf(Looper.getMainLooper()).idle();
        WaveformFragment waveform = activity.waveformFragment;
        waveform.loadThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        // The player is taken before cancelling, since its state is read after the fragment has
        // gone.
        MediaPlayer player = waveform.player;
        waveform.negativeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(waveform.isAdded());
        // The song was never played, and its player is still let go.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        // Opening the same path again must add a fresh fragment. The join keeps its load thread
        // from running past the test.
        activity.openWaveform(song, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.waveformFragment.isAdded());
        activity.waveformFragment.loadThread.join();
    }

    /** A finger dragged on the waveform editor's window from x, y (on the waveform) by dx. */
    private static void drag(WaveformFragment waveform, int x, int y, float dx) {
        // getLocationInWindow gives the waveform's offset in the window, so x and y relative to
        // the waveform become window coordinates.
        int[] at = new int[2];
        waveform.waveformView.getLocationInWindow(at);
        View window = waveform.getView().getRootView();
        // The events go to the root view, so they take the window's normal dispatch path to
        // whatever view lies under the point, as a real finger's would.
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y));
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, at[0] + x + dx, at[1] + y));
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, at[0] + x + dx, at[1] + y));
    }

    @Test
    public void theWaveformsMarkersAreDraggedAndTheSongIsTrimmedToThem() throws Exception {
        EditStatusActivity activity = Robolectric.buildActivity(EditStatusActivity.class).setup().visible().get();
        activity.openWaveform(wav(activity).getPath(), false);
        shadowOf(Looper.getMainLooper()).idle();
        WaveformFragment waveform = activity.waveformFragment;
        waveform.loadThread.join();
        shadowOf(Looper.getMainLooper()).idle();

        // The start marker, at the selection's start near the top, moves the whole range a third of
        // the song on; the end marker, at its end near the bottom, then takes the end back a third.
        float third = waveform.frameCount / 3f;
        // dx is a third of frameCount, which drag uses as a pixel distance. The y positions sit
        // twice the marker offsets in from the view's top and bottom edges.
        drag(waveform, waveform.startPos, 2 * waveform.markerOffsetY, third);
        drag(waveform, waveform.endPos, waveform.waveformView.getHeight() - 2 * waveform.markerOffsetBottom, -third);
        waveform.positiveButton.performClick();
        // No idle is needed here: join alone waits for the trim, and only its outputPath is read.
        waveform.pendingLoad.join();

        // About the song's second second.
        ByteBuffer samples = ByteBuffer.wrap(Files.readAllBytes(new File(waveform.pendingLoad.outputPath).toPath()))
                .order(ByteOrder.LITTLE_ENDIAN);
        int count = (samples.capacity() - 44) / 2;
        assertTrue(count > 8000 * 0.85 && count < 8000 * 1.15);
        // Runs the same checks as the typed range: about 8000 samples, with a middle value of
        // 2000.
        assertEquals(2000, samples.getShort(44 + count / 2 * 2));
    }

    /**
     * Takes the editor's first child as the input and its last child as the finishing button, then
     * idles so any work the click posted runs before the caller asserts.
     */
    private static void typeAndFinish(View editor, String text) {
        ViewGroup root = (ViewGroup) editor;
        ((EditText) root.getChildAt(0)).setText(text);
        ((Button) root.getChildAt(root.getChildCount() - 1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many texts on the status (the editor's canvas) read the given words. */
    private static int textsReading(View view, String words) {
        // A TextView, EditText included, counts 1 when its whole text equals words. A group adds
        // up its children's counts recursively.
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

        // The tool is chosen with no tapped view. Idling then runs posted work, so the text editor
        // fragment has a view to type into.
        activity.onToolSelected(null, ToolType.TEXT);
        shadowOf(Looper.getMainLooper()).idle();
        typeAndFinish(activity.textEditorFragment.getView(), "Good morning");
        assertEquals(1, textsReading(activity.photoEditorView, "Good morning"));
    }

    /** A picture file of one colour, as a camera or the gallery would hand it over. */
    private static File picture(Activity activity, String name, int color) throws Exception {
        // A 40 × 40 bitmap of one colour, so any pixel, the centre included, reads that colour
        // back. PNG is lossless, so the quality argument has no effect.
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static int backgroundColor(EditStatusActivity activity) {
        // Idles first so a background set through posted work is in place. The centre pixel is
        // then read from the source image's bitmap, which must be a BitmapDrawable.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap background = ((BitmapDrawable) activity.photoEditorView.getSource().getDrawable()).getBitmap();
        return background.getPixel(background.getWidth() / 2, background.getHeight() / 2);
    }

    @Test
    public void aPhotoFromTheCameraOrTheGalleryBecomesTheBackground() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        // Both permissions and the camera feature are set before the activity is built, so they
        // are in place from its creation on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        EditStatusActivity activity = Robolectric.buildActivity(EditStatusActivity.class).setup().visible().get();

        activity.findViewById(R.id.imgCamera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // receiveResult routes the camera's intent back with the image path extra. Red at the
        // centre then shows the photo became the background.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent()
                .putExtra(CameraActivity.EXTRA_IMAGE_PATH, picture(activity, "photo.png", Color.RED).getPath()));
        assertEquals(Color.RED, backgroundColor(activity));

        activity.findViewById(R.id.imgGallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery button starts a chooser, and the GET_CONTENT intent it wraps sits in
        // EXTRA_INTENT. Blue after red shows the second picture replaced the first.
        Intent pick = gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture(activity, "picked.png", Color.BLUE))));
        assertEquals(Color.BLUE, backgroundColor(activity));
    }

    @Test
    public void aStickerThenAStrokeAreUndoneAndRedoneLatestFirst() {
        EditStatusActivity activity = Robolectric.buildActivity(EditStatusActivity.class).setup().visible().get();
        int before = activity.photoEditorView.getChildCount();

        activity.onToolSelected(null, ToolType.STICKER);
        shadowOf(Looper.getMainLooper()).idle();
        // The sticker fragment's first child holds the sticker tiles, and tapping the first tile
        // adds one view to the canvas.
        ViewGroup stickers = (ViewGroup) ((ViewGroup) activity.stickerFragment.getView()).getChildAt(0);
        stickers.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, activity.photoEditorView.getChildCount());
        activity.onToolSelected(null, ToolType.BRUSH);
        // With the brush chosen, a down, move and up on the canvas draw one stroke from (10, 10)
        // to (60, 60).
        activity.photoEditorView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        activity.photoEditorView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 60));
        activity.photoEditorView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60, 60));

        // The stroke is taken back first, the sticker staying; then the sticker.
        activity.findViewById(R.id.imgUndo).performClick();
        assertEquals(before + 1, activity.photoEditorView.getChildCount());
        activity.findViewById(R.id.imgUndo).performClick();
        assertEquals(before, activity.photoEditorView.getChildCount());
        // Redo puts the sticker back, returning the count to before + 1.
        activity.findViewById(R.id.imgRedo).performClick();
        assertEquals(before + 1, activity.photoEditorView.getChildCount());
    }

    @Test
    public void shareAsPictureWritesAPngIntoTheMediaStore() {
        EditStatusActivity activity = Robolectric.buildActivity(EditStatusActivity.class).setup().visible().get();
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // The picture's bytes go to the first row that the store hands out.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), png);

        activity.findViewById(R.id.btn_share_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share button shows the settings dialog under the tag StatusSettings. The second
        // child of its view is the choice clicked for sharing as a picture.
        Fragment choice = activity.getSupportFragmentManager().findFragmentByTag("StatusSettings");
        ((ViewGroup) choice.getView()).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The first insert statement carries the row's values. A PNG file begins with one
        // non-ASCII byte followed by the letters PNG, so bytes 1 to 3 confirm the stream received
        // a PNG.
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("image/png", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("PNG", new String(png.toByteArray(), 1, 3));
        assertTrue(activity.socialMediaSheet.isShowing());
    }

    /** A touch of the given pointers (x, y pairs), each pressing at full pressure. */
    private static MotionEvent touch(int action, float... xy) {
        // An odd trailing value is dropped. Pointers get ids 0, 1 and so on, in the order given.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        // Both the down time and the event time are 0. The x and y precision are 1, and meta
        // state, button state, device id, edge flags, source and flags are all 0.
        return MotionEvent.obtain(0, 0, action, count, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void theToolRowTakesTaps() {
        EditStatusActivity activity = Robolectric.buildActivity(EditStatusActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The TEXT item's holder is found through the adapter's own position for that tool.
        View text = activity.toolsRecycler.findViewHolderForAdapterPosition(
                activity.toolsAdapter.getToolPosition(ToolType.TEXT)).itemView;
        int[] at = new int[2];
        text.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        // A down and an up at one point, 5 px inside the item, are sent through the decor view to
        // exercise the real touch path rather than performClick.
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5));
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.textEditorFragment.isAdded());
    }

    @Test
    public void afterTheBrushAStickerIsDraggedPinchedAndTurned() {
        EditStatusActivity activity = Robolectric.buildActivity(EditStatusActivity.class).setup().visible().get();
        activity.onToolSelected(null, ToolType.STICKER);
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) ((ViewGroup) activity.stickerFragment.getView()).getChildAt(0)).getChildAt(0).performClick();
        ViewGroup canvas = activity.photoEditorView;
        View sticker = canvas.getChildAt(canvas.getChildCount() - 1);
        activity.onToolSelected(null, ToolType.BRUSH);
        activity.onToolSelected(null, ToolType.EMOJI);
        shadowOf(Looper.getMainLooper()).idle();
        // The gestures start at the sticker's centre, taken from its layout bounds.
        float x = (sticker.getLeft() + sticker.getRight()) / 2f;
        float y = (sticker.getTop() + sticker.getBottom()) / 2f;

        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 40, y));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 60, y));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x + 60, y));
        // The finger ends 60 px on, yet the asserted shift is 20 ± 1, the distance between the two
        // moves (60 − 40).
        assertEquals(20, sticker.getTranslationX(), 1);

        x += 20;
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 10, y));
        // Pointer index 1 is encoded in the action's index bits. The two fingers start 20 px
        // apart.
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                x - 10, y, x + 10, y));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x - 15, y, x + 15, y));
        // The span goes from 20 to 30 to 40 px, so the scale is 40 / 20 = 2. The pair also turns
        // from horizontal to vertical, which is 90°.
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, y - 20, x, y + 20));
        assertEquals(2, sticker.getScaleX(), 0.05);
        assertEquals(90, sticker.getRotation(), 2);
    }

    private static void tapBackground(EditStatusActivity activity, int position) {
        // An exact 4000 × 200 measure and layout give the background recycler holders to click. A
        // position outside the laid-out area has no holder.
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
        // Polls up to 50 rounds of 20 ms until the premium product's LiveData holds a value, so
        // the store's first answer has landed before the listing is sent.
        for (int i = 0; i < 50 && ((LiveData<?>) billing.productFlows.get("premium")).getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Then the store lists premium, and the user opens the editor.
        billing.onProductDetailsResponse(new BillingResult(0, ""), new TaggedHolder2(
                new ArrayList<>(Collections.singletonList(new ProductDetailsInfo("{\"productId\":\"premium\"}")))));
        // The listing names a premium product by its id alone. Opening the editor after it must
        // leave the user on the free tier.
        Robolectric.buildActivity(EditStatusActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(MyApplication.premiumUser);
    }
}
