// Stand-in for the Cloud Storage client, which cannot be reached from this build: a reference is a
// path below a local folder, and a download URL is the file URI of the file at that path (a path
// that is already a URI, as the local catalogue's images are, is its own download URL).
package app.core;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A storage reference: getInstance().getReference() is the bucket root and child() goes down one
 * path. Files are looked up below {@link #root}, which is unset (no bucket) unless the app points
 * it at a folder; a missing file fails the lookup as a missing object would.
 */
public final class StorageProvider {
    /** The local folder that stands in for the bucket; null when there is none. */
    public static volatile File root;

    private static final StorageProvider INSTANCE = new StorageProvider("");

    public final String path;

    private StorageProvider(String path) {
        this.path = path;
    }

    public static StorageProvider getInstance() {
        return INSTANCE;
    }

    /** The root of the bucket. */
    public StorageProvider getReference() {
        return new StorageProvider("");
    }

    /** The reference at childPath below this one. */
    public StorageProvider child(String childPath) {
        String trimmed = childPath.startsWith("/") ? childPath.substring(1) : childPath;
        // Only one leading slash is dropped; the Cloud Storage child() also collapses repeated
        // slashes and drops trailing ones.
        return new StorageProvider(path.isEmpty() ? trimmed : path + "/" + trimmed);
    }

    /** Resolves the URL that the object at this path is read from. */
    public PendingTask getDownloadUrl() {
        PendingTask task = new PendingTask();
        File base = root;
        File file = base == null ? null : new File(base, path);
        if (path.contains("://")) {
            task.setResult(Uri.parse(path));
        } else if (file != null && file.isFile()) {
            task.setResult(Uri.fromFile(file));
        } else {
            task.setException(new FileNotFoundException("No storage object at " + path));
        }
        return task;
    }
}
