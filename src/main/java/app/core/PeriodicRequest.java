/*
 * Wraps one built WorkManager PeriodicWorkRequest, fixed at construction.
 */
package app.core;

import androidx.work.PeriodicWorkRequest;

/**
 * A request to run a worker again and again, as WorkManager takes it.
 */
public final class PeriodicRequest {
    public final PeriodicWorkRequest request;

    public PeriodicRequest(PeriodicWorkRequest request) {
        this.request = request;
    }
}
