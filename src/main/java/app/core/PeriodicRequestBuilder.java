/*
 * Keeps a WorkManager builder for InactivityNudgeWorker with a one-day repeat interval; build
 * wraps its request in a PeriodicRequest.
 */
package app.core;

import androidx.work.PeriodicWorkRequest;

import com.brarolor.audiostatusmaker.notifications.InactivityNudgeWorker;

import java.util.concurrent.TimeUnit;

/**
 * Builds the periodic request of the inactivity nudge: {@link InactivityNudgeWorker} once a day.
 */
public final class PeriodicRequestBuilder {
    /**
     * Public and mutable, so any setting added to it before build applies to the request.
     */
    public final PeriodicWorkRequest.Builder builder =
            new PeriodicWorkRequest.Builder(InactivityNudgeWorker.class, 1L, TimeUnit.DAYS);

    public PeriodicRequest build() {
        return new PeriodicRequest(builder.build());
    }
}
