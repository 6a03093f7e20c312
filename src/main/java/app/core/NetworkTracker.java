/*
 * Answers, on each call, whether the active network reports the internet capability; nothing is
 * cached between calls.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Tracks whether the device has a validated network connection.
 */
public final class NetworkTracker {
    public final Context context;
    public final TaskRunner executor;

    public NetworkTracker(Context context, TaskRunner executor) {
        this.context = context;
        this.executor = executor;
    }

    public boolean readState() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service is reported as no connection.
        if (manager == null) {
            return false;
        }
        NetworkCapabilities caps = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // True only when the active network has capabilities and they include
        // NET_CAPABILITY_INTERNET; a missing capabilities object counts as offline.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
