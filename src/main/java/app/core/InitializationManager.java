/*
 * Keeps one process-wide manager with a lock, two state flags, a list of waiting callbacks and an
 * ad config snapshot; getInstance creates it the first time it is asked for.
 */
package app.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the Mobile Ads initialization: its state, the callbacks waiting for it and the ad request
 * settings.
 */
public final class InitializationManager {
    public static volatile InitializationManager instance;

    public final Object lock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList pendingCallbacks = new ArrayList();
    public final AdConfigSnapshot adConfigProvider = new AdConfigSnapshot();

    public static InitializationManager getInstance() {
        // The volatile field is read once into a local, so the lock is skipped once the instance
        // exists; the second check under the class lock keeps two racing threads from each making
        // a manager.
        InitializationManager manager = instance;
        if (manager == null) {
            synchronized (InitializationManager.class) {
                manager = instance;
                if (manager == null) {
                    manager = new InitializationManager();
                    instance = manager;
                }
            }
        }
        return manager;
    }

    /** Logs the adapter statuses that the initialization reported. */
    public static void handleStatuses(List statuses) {
        // A null list logs nothing; otherwise each entry is logged through its toString.
        if (statuses == null) {
            return;
        }
        for (Object status : statuses) {
            Log.d("InitializationManager", "adapter status: " + status);
        }
    }
}
