/*
 * Collects the parts of a permission request and hands them to a PermissionRequestTask, along with
 * a PermissionDialogHelper made for the activity. Texts left unset fall back at build time: the
 * app's rationale string and the platform's OK and Cancel labels.
 */
package o;

import android.app.Activity;

import com.brarolor.audiostatusmaker.R;

import app.core.PermissionDialogHelper;
import app.core.PermissionRequestTask;

/**
 * Builds a permission request of an activity, with the rationale and button texts shown before it.
 */
public final class PermissionRequest {

    private PermissionRequest() {
    }

    /** Builds the request; the rationale and buttons have plain defaults. */
    public static final class Builder {
        private final Activity activity;
        private final int requestCode;
        private final String[] perms;
        private String rationale;
        private String positiveButtonText;
        private String negativeButtonText;

        /**
         * The permissions, request code and activity are fixed here; only the three texts can be
         * changed afterwards.
         */
        public Builder(Activity activity, int requestCode, String... perms) {
            this.activity = activity;
            this.requestCode = requestCode;
            this.perms = perms;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButtonText(int resId) {
            // Resolved at once through the activity, unlike the two other texts, which are taken
            // as strings.
            this.positiveButtonText = activity.getString(resId);
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            this.negativeButtonText = text;
            return this;
        }

        /**
         * build changes nothing in the builder, so it can be called again, and each call makes a
         * new task.
         */
        public PermissionRequestTask build() {
            return new PermissionRequestTask(new PermissionDialogHelper(0, activity), perms, requestCode,
                    rationale != null ? rationale : activity.getString(R.string.rationale_ask),
                    positiveButtonText != null ? positiveButtonText : activity.getString(android.R.string.ok),
                    negativeButtonText != null ? negativeButtonText : activity.getString(android.R.string.cancel));
        }
    }
}
