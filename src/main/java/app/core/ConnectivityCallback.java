/*
 * Reports onAvailable as reachable and onLost as unreachable to the monitor. It keeps no earlier
 * state, so repeated events repeat the notification.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Passes changes of the default network to the connectivity monitor.
 */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final MultiRoleHolder monitor;

    public ConnectivityCallback(int kind, MultiRoleHolder monitor) {
        this.kind = kind;
        this.monitor = monitor;
    }

    @Override
    public void onAvailable(Network network) {
        monitor.notifyReachability(true);
    }

    @Override
    public void onLost(Network network) {
        monitor.notifyReachability(false);
    }
}
