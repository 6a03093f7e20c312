/*
 * Exercises the audio picker through each of its sources under Robolectric. A media store
 * provider, registered under the "media" authority, answers every query with two songs whose files
 * are created in the cache folder, so the list and folder tabs have real paths to return. The song
 * list and the folder tab are found among the activity's fragments and tapped after a forced
 * layout. The record and files sections are driven by feeding results back to the intents they
 * start. Every pick ends the screen with a result intent whose extras are read under the
 * com.sampleapps keys.
 */
package com.brarolor.audiostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;

import app.core.AudioGroupsFragment;
import app.core.AudioListFragment;

/**
 * Picking a song: the songs of the device's media store are listed and a tapped one comes back
 * as its path and extension, as does one picked in its folder; the record section opens the recorder and a finished recording comes back as
 * its path and extension; the files section opens the system picker and the picked content comes
 * back as its uri. A cancelled recorder leaves the screen open.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectAudioActivityTest {

    /** The device's media store: two songs, whose files exist in the app's cache folder. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Ignores uri, projection, selection and order and returns the same two rows every time,
         * so any filter the screen puts in its query has no effect here. Each call also creates
         * the files, so every returned path names an existing file.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Column names follow the media store's audio columns. Both rows share artist, album,
            // album_id and duration; only the path and title differ.
            MatrixCursor songs = new MatrixCursor(new String[] {"_data", "mime_type", "title", "artist", "duration", "album", "album_id"});
            for (String title : new String[] {"calm", "beat"}) {
                File file = new File(getContext().getCacheDir(), title + ".mp3");
                try {
                    // createNewFile returns false without error when the file already exists, so
                    // repeated queries reuse the same files.
                    file.createNewFile();
                } catch (IOException e) {
                    // An IO failure fails the query rather than returning a path with no file
                    // behind it.
                    throw new IllegalStateException(e);
                }
                songs.addRow(new Object[] {file.getPath(), "audio/mpeg", title, "Band", "30000", "Demo", "1"});
            }
            return songs;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; it keeps no state of its own.
            return true;
        }

        /**
         * Only query answers with data; the other methods return null or zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aSongOfTheDeviceIsPickedFromTheList() {
        // Registering under "media" makes content queries with that authority reach
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // READ_MEDIA_AUDIO is granted before setup so that the screen is allowed to query the
        // songs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        SelectAudioActivity activity = Robolectric.buildActivity(SelectAudioActivity.class).setup().visible().get();
        // Idling the main looper lets queued loading work post its results to the list before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Stays null if no AudioListFragment is attached, and the count below then throws a
        // NullPointerException.
        AudioListFragment songs = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AudioListFragment) {
                songs = (AudioListFragment) fragment;
            }
        }
        // Two rows, one per song the provider returns.
        assertEquals(2, songs.adapter.getItemCount());
        // The list does not keep the provider's row order. calm was added first, yet position 0
        // returns beat.mp3, which is consistent with ordering by title.
        tap(songs.recyclerView, 0);

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getStringExtra("com.sampleapps.audiostatusmaker.filePath").endsWith("/beat.mp3"));
        // The extension comes back without its dot.
        assertEquals("mp3", result.getStringExtra("com.sampleapps.audiostatusmaker.filePathExtension"));
    }

    /**
     * RecyclerView binds no view holders until it is measured and laid out, so the list is first
     * given an exact 1080 by 1920 frame. findViewHolderForAdapterPosition returns null for a
     * position that is not laid out.
     */
    private static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aSongIsPickedInItsFolder() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        SelectAudioActivity activity = Robolectric.buildActivity(SelectAudioActivity.class).setup().visible().get();
        ((TabLayout) activity.findViewById(R.id.audioTabLayout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();

        AudioGroupsFragment folders = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Several AudioGroupsFragment instances can be attached; only the one whose groupKind
            // is 3 is taken.
            if (fragment instanceof AudioGroupsFragment && ((AudioGroupsFragment) fragment).groupKind == 3) {
                folders = (AudioGroupsFragment) fragment;
            }
        }
        // Both files sit in the same cache folder, so the first level shows a single folder row.
        assertEquals(1, folders.listView.getAdapter().getItemCount());
        tap(folders.listView, 0);
        // After the folder tap, the same list shows that folder's two songs. The second tap at
        // position 0 therefore picks a song rather than a folder.
        assertEquals(2, folders.listView.getAdapter().getItemCount());
        tap(folders.listView, 0);

        assertTrue(activity.isFinishing());
        // The returned path lies under the cache folder where the provider created the files.
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("com.sampleapps.audiostatusmaker.filePath")
                .startsWith(activity.getCacheDir().getPath()));
    }

    @Test
    public void aFinishedRecordingIsReturnedWithItsExtension() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Only RECORD_AUDIO is granted; the record section is clicked directly, with no list
        // loaded.
        SelectAudioActivity activity = Robolectric.buildActivity(SelectAudioActivity.class).setup().get();

        activity.findViewById(R.id.recordSection).performClick();
        ShadowActivity.IntentForResult recorder = shadowOf(activity).getNextStartedActivityForResult();
        // The record section starts RecordActivityAPI30 for a result.
        assertEquals(RecordActivityAPI30.class.getName(), recorder.intent.getComponent().getClassName());

        // A cancelled result leaves the picker open, and the same recorder intent is then answered
        // again with a success.
        shadowOf(activity).receiveResult(recorder.intent, Activity.RESULT_CANCELED, new Intent());
        assertFalse(activity.isFinishing());
        // The recorded path is read from extra_recording_result. The upper-case .AAC ending checks
        // that the extension is lower-cased while the path is kept exactly as given.
        shadowOf(activity).receiveResult(recorder.intent, Activity.RESULT_OK, new Intent()
                .putExtra("com.sampleapps.audiostatusmaker.extra_recording_result", "/data/rec/take1.AAC"));
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("/data/rec/take1.AAC", result.getStringExtra("com.sampleapps.audiostatusmaker.filePath"));
        assertEquals("aac", result.getStringExtra("com.sampleapps.audiostatusmaker.filePathExtension"));
    }

    @Test
    public void aPickedFileIsReturnedAsItsUri() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SelectAudioActivity activity = Robolectric.buildActivity(SelectAudioActivity.class).setup().get();

        activity.findViewById(R.id.filesSection).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is wrapped in a chooser, so the GET_CONTENT intent is read from the chooser's
        // EXTRA_INTENT.
        Intent picker = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("audio/*", picker.getType());

        Uri song = Uri.parse("content://media/external/audio/media/7");
        // The picked uri is returned as a parcelable extra under pickFromFilesUri, not as the
        // result's data.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(song));
        assertEquals(song, shadowOf(activity).getResultIntent()
                .getParcelableExtra("com.sampleapps.audiostatusmaker.pickFromFilesUri"));
    }
}
