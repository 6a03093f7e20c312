/*
 * A thin holder of a WorkManager. TaskChain enqueues its work through the workManager field.
 */
package app.core;

import android.content.Context;

import androidx.work.WorkManager;

/**
 * The app's background job scheduler, backed by WorkManager.
 */
public final class TaskScheduler {
    public final WorkManager workManager;

    public TaskScheduler(WorkManager workManager) {
        this.workManager = workManager;
    }

    public static TaskScheduler getInstance(Context context) {
        // Each call builds a new wrapper, and the WorkManager is looked up from the application
        // context rather than the given one.
        return new TaskScheduler(WorkManager.getInstance(context.getApplicationContext()));
    }
}
