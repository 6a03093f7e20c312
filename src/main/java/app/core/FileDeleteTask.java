/*
 * Deletes the file at path when run; the boolean result of delete is dropped, so a missing file
 * passes silently.
 */
package app.core;

import java.io.File;

/**
 * Deletes one file in the background.
 */
public final class FileDeleteTask implements Runnable {
    public final int kind;
    public final String path;

    public FileDeleteTask(int kind, String path) {
        this.kind = kind;
        this.path = path;
    }

    @Override
    public void run() {
        new File(path).delete();
    }
}
