package app.core;

import android.net.ConnectivityManager;

/**
 * Listens to the default network of the connectivity manager.
 */
public class NetworkListener extends ConnectivityManager.NetworkCallback {
}
