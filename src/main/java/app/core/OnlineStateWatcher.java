/*
 * Holds the watcher's state code and its pending timer, and logs a warning when the backend cannot
 * be reached.
 */
package app.core;

import android.util.Log;

/**
 * Follows whether the backend can be reached: state 0 unknown, 1 waiting for a first answer,
 * 2 online, 3 offline. pendingTimer is the running timeout of state 1.
 */
public class OnlineStateWatcher {
    public int state;
    public Object pendingTimer;

    public void setState(int state) {
        // Stores the code as given; no transition between states is checked here.
        this.state = state;
    }

    public void logOfflineWarning(String reason) {
        // Logged at warning level under the tag OnlineStateWatcher, with the reason appended.
        Log.w("OnlineStateWatcher", "Could not reach the backend: " + reason);
    }
}
