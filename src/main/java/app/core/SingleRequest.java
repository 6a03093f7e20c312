/*
 * Wraps one built OneTimeWorkRequest, fixed at construction, to be handed to WorkManager.
 */
package app.core;

import androidx.work.OneTimeWorkRequest;

/**
 * A background job that runs once, as handed to WorkManager.
 */
public final class SingleRequest {
    public final OneTimeWorkRequest request;

    public SingleRequest(OneTimeWorkRequest request) {
        this.request = request;
    }
}
