package app.core;

import android.util.SparseIntArray;

public abstract class MemoryCacheFactory {

    public static final SparseIntArray emptyKeys = new SparseIntArray(0);

    /**
     * Sizes the pool at three quarters of the heap limit above 16 MiB, half of it otherwise.
     */
    public static final PoolSettings createMemoryCache() {
        // maxMemory returns a long, so it is clamped to Integer.MAX_VALUE before the cast.
        int maxMemorySize = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        // A 256 MiB limit gives 192 MiB and a 12 MiB limit gives 6 MiB. Dividing before
        // multiplying keeps the int from overflowing.
        int maxMemorySizeForCache = maxMemorySize > (16 * 1024 * 1024)
                ? (maxMemorySize / 4) * 3
                : maxMemorySize / 2;

        return new PoolSettings(0, maxMemorySizeForCache, emptyKeys, -1);
    }
}
