/*
 * Broadcasts the current premium flag each time it is called, using an intent limited to this
 * app's package.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.brarolor.audiostatusmaker.MyApplication;

/**
 * Tells the app's own components that the premium entitlement changed, by a broadcast limited to
 * this package.
 */
public final class EntitlementNotifier {
    public static final String ACTION_ENTITLEMENT_CHANGED = "com.brarolor.audiostatusmaker.ENTITLEMENT_CHANGED";

    /** A null context (no application yet) sends nothing. */
    public static void dispatch(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_ENTITLEMENT_CHANGED);
        // setPackage limits delivery to receivers in the app's own package, so other apps do not
        // receive the broadcast.
        intent.setPackage(context.getPackageName());
        // The value is read from MyApplication when the broadcast is sent, so premiumUser must be
        // updated before dispatch is called.
        intent.putExtra("premium", MyApplication.premiumUser);
        context.sendBroadcast(intent);
    }
}
