/*
 * Holds a file and a state holder that starts at null, and exposes a process-wide lock together
 * with a set of open file names. resume ignores its arguments and returns KotlinUnit.INSTANCE at
 * once.
 */
package app.core;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps one data file: its state (the data or the failure that reading it ended in), and the set
 * of files open in this process, guarded by LOCK, so no file is opened twice.
 */
public class FileCacheManager {
    public static final Object LOCK = new Object();
    /**
     * A plain HashSet, so every read and every write must hold LOCK.
     */
    public static final Set<String> openFiles = new HashSet<>();

    public final MutableStateHolder state = new MutableStateHolder(null);
    private final File file;

    public FileCacheManager(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    /** Continues the step of the continuation; there is nothing to wait for, so it ends at once. */
    public Object resume(Object value, Object extra, Object continuation) {
        return KotlinUnit.INSTANCE;
    }
}
