/*
 * Exposes one disk cache for the whole process, built lazily; Kotlin's default lazy is
 * synchronized, so the cache is built only once.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The process-wide image disk cache, built on first use (an LruDiskCache in the temporary
 * directory).
 */
public final class DiskCacheHolder {
    /** ImageServiceFactory of any unlisted type builds the disk cache. */
    public static final Lazy cache = LazyKt.lazy(new ImageServiceFactory(20));

    private DiskCacheHolder() {
    }
}
