/*
 * Keeps one process-wide scheduler holding the application context, a single-thread executor and a
 * table of planned uploads keyed by event context. getInstance is synchronized, so only one
 * instance is ever built. schedule records an attempt per key and keeps an earlier entry unless
 * forced.
 */
package app.core;

import android.content.Context;

import androidx.work.WorkManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's background work: the WorkManager that runs its workers, the executor that work
 * bookkeeping runs on, and the uploads of stored analytics events waiting to be sent, one per
 * transport with its attempt number (no transport backend sends them in this build).
 */
public final class WorkScheduler {
    private static WorkScheduler instance;

    public final Context context;
    public final Executor taskExecutor = Executors.newSingleThreadExecutor();
    public final Map<EventContext, Integer> pendingUploads = new LinkedHashMap<>();

    private WorkScheduler(Context context) {
        this.context = context;
    }

    public static synchronized WorkScheduler getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used, reduced to the application context so the
            // singleton does not keep an activity alive; contexts passed on later calls are
            // ignored.
            instance = new WorkScheduler(context.getApplicationContext());
        }
        return instance;
    }

    /** The WorkManager of the app. */
    public WorkManager workManager() {
        return WorkManager.getInstance(context);
    }

    /**
     * Plans the upload of the transport's events; an upload already planned is kept unless force
     * asks for the new attempt.
     */
    public synchronized void schedule(EventContext eventContext, int attempt, boolean force) {
        // Example: schedule(c, 1) then schedule(c, 2) leaves 1, while schedule(c, 2, true) makes
        // it 2. Either way the LinkedHashMap keeps c at its first insertion position.
        if (force || !pendingUploads.containsKey(eventContext)) {
            pendingUploads.put(eventContext, attempt);
        }
    }

    /** Plans the upload as {@link #schedule(EventContext, int, boolean)} does, without forcing it. */
    public void schedule(EventContext eventContext, int attempt) {
        schedule(eventContext, attempt, false);
    }
}
