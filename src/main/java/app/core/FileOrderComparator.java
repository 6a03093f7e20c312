/*
 * Casts both objects to File and compares their lastModified times; kind is stored but not read. A
 * missing file reports 0 and so sorts first.
 */
package app.core;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files oldest first by last modification (kind 26), so that trimming a cache from the
 * front drops the least recently written files.
 */
public final class FileOrderComparator implements Comparator<Object> {

    public final int kind;

    public FileOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((File) a).lastModified(), ((File) b).lastModified());
    }
}
