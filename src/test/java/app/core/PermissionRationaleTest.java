/*
 * Runs the song picker screen under Robolectric with the storage permissions flagged to need a
 * rationale, opens the file picker and works the rationale dialog. One test checks the message and
 * that OK requests exactly the permissions PermissionHelper lists. The other presses the negative
 * button and checks that the dialog then shown carries the denial text on its negative button.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.SelectAudioActivity;

/**
 * A screen asks for a permission that the system advises explaining: its rationale comes first in
 * the non-cancelable AlertDialogFragment; OK sends the system request, the other button tells the
 * screen of the refusal (the song picker then asks again, its negative button now the denial).
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRationaleTest {

    private static AlertDialog rationaleOf(SelectAudioActivity activity) {
        // Idles the main looper first, because the fragment transaction that shows the dialog is
        // posted rather than run at once; without it the lookup may find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up by tag on each call, so each call sees whichever rationale
        // dialog is current.
        AlertDialogFragment fragment = (AlertDialogFragment) activity.getFragmentManager()
                .findFragmentByTag("RationaleDialogFragment");
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void theRationaleComesBeforeTheSystemRequest() {
        SelectAudioActivity activity = Robolectric.buildActivity(SelectAudioActivity.class).setup().get();
        String[] perms = PermissionHelper.getStoragePermissions();
        // Every permission is flagged, so the test does not depend on which one the screen checks.
        for (String perm : perms) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(perm, true);
        }

        activity.openFilePicker();
        AlertDialog dialog = rationaleOf(activity);
        assertEquals(activity.getString(R.string.read_storage_rationale),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The whole array is compared in order, so the request must carry the same permissions in
        // the same order as PermissionHelper returns them.
        assertArrayEquals(perms, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void aRefusedRationaleIsReportedToTheScreen() {
        SelectAudioActivity activity = Robolectric.buildActivity(SelectAudioActivity.class).setup().get();
        for (String perm : PermissionHelper.getStoragePermissions()) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(perm, true);
        }

        activity.openFilePicker();
        rationaleOf(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // rationaleOf runs again after the click, so it reads the dialog shown after the refusal
        // rather than the one just closed.
        assertEquals(activity.getString(R.string.select_audio_permission_denial),
                rationaleOf(activity).getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }
}
