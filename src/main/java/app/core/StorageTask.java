/*
 * An immutable holder of one directory path for a storage job.
 */
package app.core;

/**
 * A storage job on one folder of the app: the directory that AppStoragePaths.startTask prepares
 * along with the given path.
 */
public final class StorageTask {
    public final String directory;

    public StorageTask(String directory) {
        this.directory = directory;
    }
}
