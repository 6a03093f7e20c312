/*
 * Runs one of two start-up clean-ups on a lowered-priority thread. The variant decides what target
 * is: for 0 it must be an AppStoragePaths, whose cache folder is scanned; for 1 it must be a
 * Context, which ProjectCleaner is given. processStartWallMs is a wall-clock time. It keeps the
 * sweep away from files that this process wrote, and it is passed on to the cleaner. Any failure
 * is sent to CrashReporter and does not reach the thread.
 */
package app.core;

import android.content.Context;

import java.io.File;

/**
 * Start-up sweeps off the main thread. Variant 0 deletes the Media3 temp files left in the cache
 * folder by an earlier process; variant 1 runs the private storage clean-up of ProjectCleaner and
 * then clears its once-per-process flag.
 */
public final class BackgroundSweepTask implements Runnable {
    /**
     * Its type depends on variant; a mismatch makes the cast in run() throw a ClassCastException.
     */
    public final Object target;
    /**
     * A wall-clock time in milliseconds, so it can be compared with File.lastModified().
     */
    public final long processStartWallMs;
    public final int variant;

    public BackgroundSweepTask(Object target, long processStartWallMs, int variant) {
        this.target = target;
        this.processStartWallMs = processStartWallMs;
        this.variant = variant;
    }

    @Override
    public void run() {
        // The priority is lowered first, so the file scan competes less with the UI thread for the
        // CPU.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        if (variant == 0) {
            AppStoragePaths paths = (AppStoragePaths) target;
            try {
                // listFiles returns null when the folder can't be read; the check below then ends
                // the sweep quietly.
                File[] files = paths.context.getCacheDir().listFiles();
                if (files == null) {
                    return;
                }
                // Only the top level of the cache folder is scanned. Folders are skipped by the
                // isFile test, so nothing beneath them is deleted.
                for (File file : files) {
                    String name = file.getName();
                    // Only files written before this process started can be stale.
                    if (file.isFile() && (name.startsWith("media3") || name.endsWith(".tmp"))
                            && file.lastModified() < processStartWallMs) {
                        // The result of delete() is ignored. A file that can't be deleted is left
                        // for a later sweep.
                        file.delete();
                    }
                }
            } catch (Exception e) {
                // Exception is caught here, but the cleaner path below catches Throwable, so
                // errors are reported there as well.
                CrashReporter.getInstance().recordException(e);
            }
            return;
        }
        try {
            ProjectCleaner.getInstance((Context) target).runGuardedCleanup(processStartWallMs);
        } catch (Throwable t) {
            CrashReporter.getInstance().recordException(t);
        } finally {
            // The guard is cleared in finally, so a failed clean-up still lets a later request run
            // the clean-up again.
            ProjectCleaner.secondaryGuard.set(false);
        }
    }
}
