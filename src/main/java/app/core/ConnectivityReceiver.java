/*
 * Re-reads the connection state on every broadcast and notifies the monitor only when it differs
 * from the last state seen.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes connectivity broadcasts to the connectivity monitor; only a change from the last known
 * state notifies it.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final int kind;
    public final MultiRoleHolder monitor;
    private boolean connected;

    public ConnectivityReceiver(int kind, MultiRoleHolder monitor) {
        this.kind = kind;
        this.monitor = monitor;
        // Seeds the last known state at construction, so the first broadcast notifies only if
        // connectivity has changed since then.
        this.connected = monitor.isNetworkConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are not read; the monitor's own check decides the state.
        boolean now = monitor.isNetworkConnected();
        if (now != connected) {
            connected = now;
            monitor.notifyReachability(now);
        }
    }
}
