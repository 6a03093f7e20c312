/*
 * One entry of a DiskCache, keyed by a string, with two value slots. Each slot has a clean file
 * "key.i" and a dirty file "key.i.tmp" in the cache directory. edit() returns a snapshot only when
 * the entry is readable, has no current editor and is not a zombie, and every clean file still
 * exists. If any clean file is missing, the entry is removed from the cache and null is returned.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class CacheEntry {
    public final String key;
    public final long[] lengths;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public boolean readable;
    public boolean zombie;
    public ExtractorOutputAdapter currentEditor;
    public int version;
    public final DiskCache cache;

    public CacheEntry(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        // For key "abc" this builds abc.0, abc.0.tmp, abc.1 and abc.1.tmp. The setLength call
        // restores "abc." before the next index is appended.
        for (int i = 0; i < 2; i++) {
            sb.append(i);
            this.cleanFiles.add(cache.directory.resolve(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(cache.directory.resolve(sb.toString()));
            sb.setLength(length);
        }
    }

    public final CacheSnapshot edit() {
        DiskCache cache = this.cache;
        if (this.readable && this.currentEditor == null && !this.zombie) {
            Iterator it = this.cleanFiles.iterator();
            while (true) {
                if (!it.hasNext()) {
                    // The version grows by one for each snapshot handed out.
                    this.version++;
                    return new CacheSnapshot(cache, this);
                }
                FilePath path = (FilePath) it.next();
                if (!cache.fileSystem.exists(path)) {
                    try {
                        // A failure while removing the entry is ignored, and null is still
                        // returned.
                        cache.removeEntry(this);
                    } catch (IOException unused) {
                    }
                    return null;
                }
            }
        } else {
            return null;
        }
    }
}
