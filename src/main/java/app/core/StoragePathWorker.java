/*
 * A Runnable that creates baseDir, parents included, if it is missing, and logs rather than throws
 * when that fails.
 */
package app.core;

import java.io.File;

/**
 * Makes sure the storage base folder of the app exists, on its own thread.
 */
public final class StoragePathWorker implements Runnable {
    public final AppStoragePaths paths;
    public final String baseDir;

    public StoragePathWorker(AppStoragePaths paths, String baseDir) {
        this.paths = paths;
        this.baseDir = baseDir;
    }

    @Override
    public void run() {
        // A null baseDir is skipped without a log.
        if (baseDir == null) {
            return;
        }
        File dir = new File(baseDir);
        // isDirectory is checked first so an existing folder is not reported. A regular file at
        // that path fails mkdirs and is logged.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            CrashReporter.getInstance().log("could not create folder " + dir);
        }
    }
}
