/*
 * A Runnable that shows a short toast on the given activity. Mode 18 selects the "app not
 * installed" message; any other mode shows the "no app found" message.
 */
package app.core;

import android.app.Activity;
import android.widget.Toast;

import com.brarolor.audiostatusmaker.R;

/**
 * A message posted to an activity's UI thread after a share could not start; the mode picks it:
 * 1 when no app can take the share, 18 when the chosen app is not installed.
 */
public final class ActivityCallback implements Runnable {
    public final int mode;
    public final Activity activity;

    public ActivityCallback(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only 18 is checked, so mode 1, or any other value, shows the no-app message.
        int message = mode == 18 ? R.string.share_app_not_installed : R.string.share_no_app_found;
        // Toast.show must run on a thread with a Looper, such as the UI thread that this is posted
        // to.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
