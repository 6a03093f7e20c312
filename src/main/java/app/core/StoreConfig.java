/*
 * Holds the single limit of the event store: the largest number of events sent in one upload.
 */
package app.core;

/**
 * The limits of the analytics event store: at most maxBatchSize events go out in one upload.
 */
public final class StoreConfig {
    public final int maxBatchSize;

    public StoreConfig(int maxBatchSize) {
        this.maxBatchSize = maxBatchSize;
    }
}
