package app.core;

import android.app.Activity;
import android.app.ProgressDialog;

import com.brarolor.audiostatusmaker.R;

import java.util.WeakHashMap;

/**
 * The plain "please wait" dialog of a screen, one per activity, shown while a status is saved.
 */
public final class ProgressDialogs {
    private static final WeakHashMap<Activity, ProgressDialog> dialogs = new WeakHashMap<>();

    private ProgressDialogs() {
    }

    public static void show(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        ProgressDialog dialog = dialogs.get(activity);
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setMessage(activity.getString(R.string.progress_overlay_message));
            dialogs.put(activity, dialog);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Activity activity) {
        ProgressDialog dialog = dialogs.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
