/*
 * A mutable settings object published through a static volatile field. The fields are filled
 * first, and apply() then stores the whole object as current.
 */
package app.core;

/**
 * Network and ad settings that MyApplication fills at start (cache sizes, timeouts, retries,
 * concurrency, the interstitial window); apply() makes them the current ones.
 */
public final class ImageConfig {
    /**
     * This field is volatile, so a thread that reads current after apply also sees the field
     * values written before apply. It is null until the first apply.
     */
    public static volatile ImageConfig current;

    public boolean enabled;
    public long memoryCacheSize;
    public long diskCacheSize;
    public boolean logEnabled;
    public boolean debugMode;
    public boolean downsampleEnabled;
    public long timeoutMs;
    public long maxAgeMs;
    public long retryCount;
    public boolean progressiveEnabled;
    public long connectTimeoutMs;
    public long maxConcurrentRequests;
    public long readTimeoutMs;
    // How long after an interstitial the next one counts as shown in the same window.
    public long interstitialWindowMillis = 90000L;

    /**
     * Stores this very object, not a copy, so field changes made after apply also reach current.
     */
    public final void apply() {
        current = this;
    }
}
