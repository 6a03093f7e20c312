/*
 * Wraps one API 34 call on ActivityOptions in a static helper, so callers can pass the
 * share-identity flag through it.
 */
package app.core;

import android.app.ActivityOptions;

/** Isolates {@link ActivityOptions#setShareIdentityEnabled(boolean)}, which needs API 34. */
public abstract class ActivityOptionsUtil {
    public static void setShareIdentity(final ActivityOptions activityOptions, final boolean shareIdentity) {
        activityOptions.setShareIdentityEnabled(shareIdentity);
    }
}
