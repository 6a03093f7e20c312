/*
 * Tracks cached files in an access-ordered map together with a running total size. C evicts from
 * the least recently used end until the total fits, and H rewrites the journal from the map. Each
 * eviction adds one operation to O, and H resets the count.
 */
package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A disk cache of files in one directory, least recently used first, whose cleanup runs in the
 * background (SuspendBlock kind 1). Under the lock {@link #M}: {@link #R} initialized,
 * {@link #S} closed, {@link #O} the operations since the journal was last rebuilt, {@link #T}
 * and {@link #U} whether the last trim or rebuild failed, {@link #P} the journal writer.
 */
public class DiskLruCache {
    public final Object M = new Object();
    public boolean R;
    public boolean S;
    public boolean T;
    public boolean U;
    public int O;
    public BufferedSink P;

    public final File directory;
    public final long maxSize;
    public long size;
    /** Entry key to its file, in access order. */
    public final LinkedHashMap<String, File> entries = new LinkedHashMap<>(0, 0.75f, true);

    public DiskLruCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    /** Removes the least recently used entries until the cache fits in maxSize. */
    public void C() throws IOException {
        Iterator<Map.Entry<String, File>> it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            File file = it.next().getValue();
            // The length is read before the delete, because a file that no longer exists reports
            // 0.
            long length = file.length();
            // A file that is already gone is still subtracted and removed; only a failed delete
            // stops the trim, keeping the entry and leaving T unchanged. With maxSize 100 and
            // entries of 60, 30 and 40 (size 130), only the 60 is removed, leaving 70.
            if (file.exists() && !file.delete()) {
                throw new IOException("failed to delete " + file);
            }
            size -= length;
            it.remove();
            O++;
        }
        // Reached only when the loop ends without an error, which clears the trim failure flag.
        T = false;
    }

    /** Writes a new journal with one line per live entry, and resets the operation count. */
    public void H() throws IOException {
        File journal = new File(directory, "journal");
        // The journal is overwritten from its start; an exception while writing leaves O and U
        // unchanged.
        try (FileOutputStream out = new FileOutputStream(journal)) {
            for (String key : entries.keySet()) {
                // Keys are written in map order, least recently used first, and iterating the keys
                // does not reorder them.
                out.write(("CLEAN " + key + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        O = 0;
        U = false;
    }
}
