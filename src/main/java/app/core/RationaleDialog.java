/*
 * Builds and shows a non-cancelable alert for a permission rationale, whose positive button sends
 * the user to the app's details screen in the system settings. The host, an androidx Fragment or a
 * Context, decides where the dialog gets its context and how settings is launched. Fragments and
 * activities start it for a result under mode; any other host starts it as a new task, with no
 * result. Every field but host goes through the parcel, so a dialog read back from a parcel needs
 * its host set before show is called.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * The dialog shown after a permission was denied for good: it explains why the permission is
 * needed, and its positive button opens the app's system settings with the request code, so that
 * the host's onActivityResult learns of the return. It can be written to a parcel.
 */
public class RationaleDialog implements Parcelable {

    /**
     * Android looks up the CREATOR field by name when it rebuilds instances from a parcel.
     */
    public static final Parcelable.Creator<RationaleDialog> CREATOR = new ParcelCreator2(2);

    /** The rationale text. */
    public final String text;
    /** The dialog theme, 0 for the default. */
    public final int level;
    /** The request code that the settings screen is opened with. */
    public final int mode;
    /** Flags added to the settings intent. */
    public final int count;
    public final String title;
    public final String positiveButtonText;
    public final String negativeButtonText;

    /** The activity or fragment that shows the dialog; not parcelled. */
    public Object host;

    public RationaleDialog(Object host, String rationale, String title, String positiveButtonText,
            String negativeButtonText, int requestCode) {
        this.host = host;
        this.text = rationale;
        this.title = title;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.mode = requestCode;
        // The host-based constructor always uses the default theme and adds no intent flags; only
        // the parcel constructor can bring in other values.
        this.level = 0;
        this.count = 0;
    }

    public RationaleDialog(Parcel parcel) {
        // Reads in exactly the order writeToParcel writes; changing one without the other mixes up
        // the fields.
        this.level = parcel.readInt();
        this.text = parcel.readString();
        this.title = parcel.readString();
        this.positiveButtonText = parcel.readString();
        this.negativeButtonText = parcel.readString();
        this.mode = parcel.readInt();
        this.count = parcel.readInt();
    }

    /** Shows the dialog over the host. */
    public void show() {
        // A Fragment gives its context through requireContext, which throws when the fragment is
        // not attached; any other host is cast to Context and must be one.
        Context context = host instanceof Fragment ? ((Fragment) host).requireContext() : (Context) host;
        // A theme id above 0 themes the dialog; 0 or less uses the builder's default.
        AlertDialog.Builder builder = level > 0 ? new AlertDialog.Builder(context, level) : new AlertDialog.Builder(context);
        // The dialog is not cancelable, so the back key and outside taps do not close it; the user
        // must press one of the two buttons.
        builder.setCancelable(false)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(positiveButtonText, (dialog, which) -> openSettings(context))
                .setNegativeButton(negativeButtonText, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Shows the dialog (short name). */
    public final void b() {
        // Same as show.
        show();
    }

    /** Opens the app's details in the system settings for a result under the request code. */
    public void openSettings(Context context) {
        // The package URI points the settings screen at this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // count is 0 from the host-based constructor, and adding no flags leaves the intent
        // unchanged.
        intent.addFlags(count);
        // Fragment is checked first so that the fragment's own startActivityForResult is used and
        // the result comes back to the fragment.
        if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, mode);
        } else if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, mode);
        } else {
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK; no result comes back on this branch.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // host is left out, because a live screen object cannot be written as a parcel value.
        dest.writeInt(level);
        dest.writeString(text);
        dest.writeString(title);
        dest.writeString(positiveButtonText);
        dest.writeString(negativeButtonText);
        dest.writeInt(mode);
        dest.writeInt(count);
    }
}
