/*
 * A named thread that walks a list of paths and makes each missing folder, logging failures
 * instead of throwing.
 */
package app.core;

import java.io.File;
import java.util.List;

/**
 * Creates the app's storage folders on its own thread; a folder that cannot be made is reported.
 */
public final class DirectoryCreatorTask extends Thread {
    public final AppStoragePaths storagePaths;
    public final List directories;

    public DirectoryCreatorTask(AppStoragePaths storagePaths, List directories) {
        super("asm-create-dirs");
        this.storagePaths = storagePaths;
        this.directories = directories;
    }

    @Override
    public void run() {
        // A null list ends the thread at once, and null entries are skipped.
        if (directories == null) {
            return;
        }
        for (Object path : directories) {
            if (path == null) {
                continue;
            }
            File dir = new File(path.toString());
            // mkdirs also makes missing parents. An existing folder is left alone, and a path that
            // exists as a file fails and is logged.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                CrashReporter.getInstance().log("could not create folder " + dir);
            }
        }
    }
}
