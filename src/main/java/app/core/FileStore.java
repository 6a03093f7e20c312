/*
 * Holds one folder in the final field a, set once at construction.
 */
package app.core;

import java.io.File;

/**
 * The folder that a crash reporter keeps its files of each session in.
 */
public final class FileStore {
    public final File a;

    public FileStore(File a) {
        this.a = a;
    }
}
