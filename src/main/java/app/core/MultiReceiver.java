/*
 * Dispatches broadcasts by kind and acts only for kind 4. For that kind it runs a task
 * synchronously with itself and the broadcast context.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A broadcast receiver in the role its kind names; kind 4 is the connectivity receiver of a
 * {@link NetworkMonitor} (its owner), which works out the new network type on each broadcast.
 */
public final class MultiReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public MultiReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Receivers of any other kind ignore every broadcast.
        if (kind == 4) {
            // run is called directly, so the task finishes on the broadcast thread before
            // onReceive returns.
            new TaskRunner(this, 18, context).run();
        }
    }
}
