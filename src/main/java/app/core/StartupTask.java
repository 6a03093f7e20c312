/*
 * Runs one of three start-up jobs, chosen by kind, on whatever thread executes it. It acts only
 * when owner is the application object, and it records any exception with the crash reporter so
 * the exception does not end the thread.
 */
package app.core;

import android.content.Context;

import com.brarolor.audiostatusmaker.MyApplication;

/**
 * A start-up job of the application, run on its own thread. kind 0 writes the first-launch
 * marker to disk, kind 1 opens the database so the first screen finds it ready, kind 2 runs the
 * deferred start-up work, waiting for Remote Config as a background thread may.
 */
public final class StartupTask implements Runnable {
    public final Object owner;
    public final int kind;

    public StartupTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other owner, including null, makes the task do nothing.
        if (!(owner instanceof MyApplication)) {
            return;
        }
        MyApplication application = (MyApplication) owner;
        try {
            switch (kind) {
                case 0:
                    // commit, unlike the apply in onCreate, returns only once the marker is stored.
                    application.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)
                            .edit().putBoolean("first_launch_marker", true).commit();
                    return;
                case 1:
                    // Asking for the writable database opens the file now, creating or migrating
                    // it if needed, so this work is not left for first use.
                    DbUtils.getDatabase(application).getOpenHelper().getWritableDatabase();
                    return;
                case 2:
                    StartupInitializer.runDeferredInit(application, true);
                    return;
                // Unknown kinds do nothing.
                default:
                    return;
            }
        } catch (Exception e) {
            // Exceptions are recorded and not rethrown, so a failing job leaves the app running.
            CrashReporter.getInstance().recordException(e);
        }
    }
}
