/*
 * Holds one cache entry's key, sequence number and open sources, and closes each source when the
 * snapshot is closed.
 */
package app.core;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;

public final class DiskCacheSnapshot implements Closeable {
    public final DiskCache cache;
    public final String key;
    public final long sequence;
    public final ArrayList sources;

    /**
     * Checks.notNull rejects a null key or a null lengths array. The sources list is stored by
     * reference.
     */
    public DiskCacheSnapshot(DiskCache cache, String key, long sequence, ArrayList sources, long[] lengths) {
        Checks.notNull("key", key);
        Checks.notNull("lengths", lengths);
        this.cache = cache;
        this.key = key;
        this.sequence = sequence;
        this.sources = sources;
    }

    @Override
    public final void close() {
        Iterator it = this.sources.iterator();
        while (it.hasNext()) {
            // Each element is cast to Source, so a list holding any other type fails here with
            // ClassCastException.
            CloseUtils.closeQuietly((Source) it.next());
        }
    }
}
