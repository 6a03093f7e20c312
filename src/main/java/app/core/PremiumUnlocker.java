/*
 * A static hook with one method; it only writes a debug log line and changes no state.
 */
package app.core;

import android.content.Context;
import android.util.Log;

/**
 * Called after a purchase at the premium gate. Premium itself comes only from the billing
 * manager's confirmed purchases, so this grants nothing; it records that the gate saw a purchase.
 */
public final class PremiumUnlocker {
    private PremiumUnlocker() {
    }

    public static void unlock(Context context) {
        Log.d("KeepGate", "purchase reported; premium follows the billing state");
    }
}
