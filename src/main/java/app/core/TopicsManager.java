/*
 * Keeps a client, a kind and a record given at construction, and answers every topics request with
 * a future that has already failed.
 */
package app.core;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * The store call of a Block Store request: writes record through client; kind tells which call
 * of the client it is (26: store bytes). As the ad topics source, it answers that the device has
 * no Topics API, so the caller falls back to no topics.
 */
public final class TopicsManager {
    public final ApiClient client;
    public final int kind;
    public final IdentityRecord record;

    public TopicsManager(ApiClient client, int kind, IdentityRecord record) {
        this.client = client;
        this.kind = kind;
        this.record = record;
    }

    /** The ad topics of the user; this device has no Topics API, so the future fails. */
    public ListenableFuture getTopics(boolean recordObservation) {
        // recordObservation is not read. The returned future is already failed, so it completes at
        // once with an UnsupportedOperationException.
        return Futures.immediateFailedFuture(new UnsupportedOperationException("The Topics API is not available"));
    }
}
