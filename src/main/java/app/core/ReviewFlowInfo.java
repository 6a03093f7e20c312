/*
 * An immutable review ticket that holds a PendingIntent showing the review card and the autoLaunch
 * flag, and can be passed wherever a ReviewToken is expected.
 */
package app.core;

import android.app.PendingIntent;

/** A granted review ticket: the intent that shows the review card, or autoLaunch when none is needed. */
public class ReviewFlowInfo implements ReviewToken {
    public final PendingIntent pendingIntent;
    public final boolean autoLaunch;

    public ReviewFlowInfo(PendingIntent pendingIntent, boolean autoLaunch) {
        this.pendingIntent = pendingIntent;
        this.autoLaunch = autoLaunch;
    }
}
