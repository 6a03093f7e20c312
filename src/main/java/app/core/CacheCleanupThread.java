/*
 * Runs one pass over its entries when started. In path mode each entry is deleted as a file. In
 * folder mode only the regular files whose names the cleaner does not keep are removed, and
 * subfolders are left alone.
 */
package app.core;

import java.io.File;
import java.util.List;

/**
 * Deletes temporary files on its own thread. With a cleaner, each listed cache folder is
 * emptied except for the files a draft still needs; without one, each listed path is deleted.
 */
public final class CacheCleanupThread extends Thread {
    public final TempFileCleaner cleaner;
    public final List<String> entries;

    public CacheCleanupThread(TempFileCleaner cleaner, List<String> folderNames) {
        super("cache-cleanup");
        this.cleaner = cleaner;
        this.entries = folderNames;
    }

    public CacheCleanupThread(List<String> paths) {
        this(null, paths);
    }

    @Override
    public void run() {
        for (String entry : entries) {
            if (cleaner == null) {
                // File.delete removes only files and empty directories, and a failed delete is
                // ignored.
                new File(entry).delete();
                continue;
            }
            File[] files = cleaner.folder(entry).listFiles();
            // listFiles returns null for a missing or unreadable folder, and such a folder is
            // skipped.
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (file.isFile() && !cleaner.isKept(file.getName())) {
                    file.delete();
                }
            }
        }
    }
}
