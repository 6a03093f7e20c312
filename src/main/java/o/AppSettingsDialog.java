/*
 * Holds the settings request code and a Builder that turns an activity into a RationaleDialog,
 * filled with the app's ask-again text and settings title and the platform's OK and Cancel labels.
 */
package o;

import android.app.Activity;

import com.brarolor.audiostatusmaker.R;

import app.core.RationaleDialog;

/**
 * The dialog that sends the user to the app's system settings after a permission was denied for
 * good.
 */
public final class AppSettingsDialog {
    /** The request code the settings screen opens with. */
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    /**
     * The constructor is private because the class only carries the constant and the Builder.
     */
    private AppSettingsDialog() {
    }

    /** Builds the dialog over an activity. */
    public static final class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Each call makes a new dialog, with its strings resolved from the activity's resources at
         * that moment and DEFAULT_SETTINGS_REQ_CODE passed along.
         */
        public RationaleDialog build() {
            return new RationaleDialog(activity, activity.getString(R.string.rationale_ask_again),
                    activity.getString(R.string.settings_title), activity.getString(android.R.string.ok),
                    activity.getString(android.R.string.cancel), DEFAULT_SETTINGS_REQ_CODE);
        }
    }
}
