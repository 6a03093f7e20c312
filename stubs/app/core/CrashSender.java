// Stand-in for the Firebase Crashlytics report sender: crash reports can't be uploaded from this
// build. It keeps the report folders so that the app can still delete saved reports.
package app.core;

import java.io.File;
import java.util.List;

/**
 * Sends saved crash reports; fileStore holds the three folders the reports are kept in.
 */
public final class CrashSender {
    public final TargetingParams fileStore;

    public CrashSender(TargetingParams fileStore) {
        this.fileStore = fileStore;
    }

    /** Deletes the given files, and folders with everything in them. */
    public static void deleteAll(List<File> files) {
        for (File file : files) {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null) {
                    deleteAll(java.util.Arrays.asList(children));
                }
            }
            file.delete();
        }
    }
}
