/*
 * Builds the sharing screen under Robolectric with a status uri, type and action. It finds an app
 * row by its label in the laid-out list and checks the send intent that the click starts for a
 * result. The second test starts the screen with no extras and expects it to finish during setup.
 */
package com.brarolor.audiostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The sharing screen: tapping an app in its list sends the saved status to that app; without
 * the status extras the screen closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class SharingActivityTest {

    @Test
    public void tappingAnAppSendsTheStatusToIt() {
        Uri status = Uri.parse("file:///sdcard/Movies/status.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharingActivity.class)
                .putExtra("extra_status_uri", status)
                .putExtra("extra_status_type", "IMAGE")
                .putExtra("extra_action", "SHARING");
        SharingActivity activity = Robolectric.buildActivity(SharingActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.socialMediaRecyclerView);
        // The list has no children until it is measured and laid out. A row is found only if it
        // falls inside the 2000 by 200 frame.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 200);
        TextView instagram = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child is cast to TextView, so the rows must be plain text views.
            TextView row = (TextView) list.getChildAt(i);
            // Rows are matched by their shown text. If none matches, the variable stays null and
            // the click below throws.
            if (row.getText().toString().equals("Instagram")) {
                instagram = row;
            }
        }
        instagram.performClick();

        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, sent.intent.getAction());
        // The send is addressed to the matching app's package, so it goes straight to that app.
        assertEquals("com.instagram.android", sent.intent.getPackage());
        // The MIME type is video/mp4 even though IMAGE was given as the status type; this matches
        // the .mp4 ending of the uri.
        assertEquals("video/mp4", sent.intent.getType());
        assertEquals(status, sent.intent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void withoutItsExtrasTheScreenCloses() {
        assertTrue(Robolectric.buildActivity(SharingActivity.class).setup().get().isFinishing());
    }
}
