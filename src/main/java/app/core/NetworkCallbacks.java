/*
 * Forwards registration of a default-network callback to the ConnectivityManager.
 */
package app.core;

import android.net.ConnectivityManager;

/**
 * Registers network callbacks with the platform.
 */
public final class NetworkCallbacks {
    private NetworkCallbacks() {
    }

    public static void registerDefault(ConnectivityManager manager, ConnectivityManager.NetworkCallback callback) {
        manager.registerDefaultNetworkCallback(callback);
    }
}
