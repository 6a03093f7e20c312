/*
 * A receiver holding the most recent broadcast intent.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A receiver that keeps the last intent it got. */
public class StateReceiver extends BroadcastReceiver {
    public Intent lastIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each broadcast replaces the previous one, so only the latest intent is kept; the field
        // is null until the first arrives.
        lastIntent = intent;
    }
}
