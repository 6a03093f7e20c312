/*
 * Builds a main-thread executor, keeps it with the connectivity manager, and queues TaskRunner
 * kind 17 on it to set up the broadcast receiver. networkType is the shared state, and
 * updateNetworkType writes it under the object's lock.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Watches the type of the network the device is on (a code: 0 unknown, 1 offline, 2 Wi-Fi, 3 2G,
 * 4 3G, 5 4G, 6 cellular of another kind, 7 Ethernet, 8 other, 9 5G SA, 10 5G NSA).
 * Connectivity broadcasts reach it through a {@link MultiReceiver} registered by
 * {@link TaskRunner} kind 17, on the main thread.
 */
public final class NetworkMonitor {
    public final Object executor;
    public final ConnectivityManager connectivityManager;
    public int networkType;

    public NetworkMonitor(Context context) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each task is posted to the main looper, so it runs later on the main thread, after the
        // constructor has returned.
        Executor mainExecutor = mainHandler::post;
        this.executor = mainExecutor;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The application context is passed so that the receiver is not tied to the caller's
        // context.
        mainExecutor.execute(new TaskRunner(this, 17, context.getApplicationContext()));
    }

    /** Keeps the type of the network the device is on now. */
    public synchronized void updateNetworkType(int type) {
        networkType = type;
    }
}
