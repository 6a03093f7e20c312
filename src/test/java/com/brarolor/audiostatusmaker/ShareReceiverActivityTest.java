/*
 * Feeds share intents to ShareReceiverActivity under Robolectric and checks the single intent it
 * starts. The helper forwarded asserts that the next screen is SetupActivity and that the receiver
 * has finished. It then returns that intent so each test can check how the shared uri, type,
 * action and flags were carried over.
 */
package com.brarolor.audiostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A song shared from another app goes on to the launcher in a new task, with the file as the
 * intent's data and read access to it; without EXTRA_STREAM the first clip item stands for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareReceiverActivityTest {

    private static Intent forwarded(Intent share) {
        // Setup alone performs the forward; no user step is involved.
        ShareReceiverActivity activity = Robolectric.buildActivity(ShareReceiverActivity.class, share).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return next;
    }

    @Test
    public void aSharedSongGoesToSetupWithReadAccess() {
        Uri song = Uri.parse("content://media/external/audio/media/7");
        Intent next = forwarded(new Intent(Intent.ACTION_SEND).setType("audio/mpeg")
                .putExtra(Intent.EXTRA_STREAM, song));

        assertEquals(song, next.getData());
        assertEquals("audio/mpeg", next.getType());
        assertEquals(Intent.ACTION_SEND, next.getAction());
        // The mask keeps only the three flags of interest, so extra flags on the forwarded intent
        // do not fail the check; all three must be set.
        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, next.getFlags() & flags);
    }

    @Test
    public void withoutAStreamTheFirstClipItemIsForwarded() {
        Uri first = Uri.parse("content://media/external/audio/media/1");
        // No EXTRA_STREAM is put, which leaves the clip data as the only source of the song.
        Intent share = new Intent(Intent.ACTION_SEND).setType("audio/*");
        // The clip holds two uris. The first, ending in media/1, is expected as the data, and the
        // second is dropped.
        ClipData clip = ClipData.newRawUri("songs", first);
        clip.addItem(new ClipData.Item(Uri.parse("content://media/external/audio/media/2")));
        share.setClipData(clip);

        assertEquals(first, forwarded(share).getData());
    }
}
