/*
 * Runs two key handlers asynchronously and maps their results with SignedResultMapper. prepare
 * submits a snapshot task for the primary key on that key's executor. processBoth handles the
 * object with the key handler that transferTask supplies and handles callOptions with the
 * secondary key, then joins the two futures and maps them in mode 0. process uses only the
 * secondary key and maps in mode 1. Each future is registered with encoder under a numeric code.
 */
package app.core;

public final class SignedCipher implements SecureOperation {
    public final KeyHandler primaryKey;
    public final KeyHandler secondaryKey;
    public final LazyProvider transferTask;
    public final FutureTracker encoder;

    public SignedCipher(KeyHandler primaryKey, KeyHandler secondaryKey, LazyProvider transferTask, FutureTracker encoder) {
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
        this.transferTask = transferTask;
        this.encoder = encoder;
    }

    @Override
    public final AsyncResult isAvailable() {
        // Always reports that the operation is available, without checking either key.
        return AsyncResult.of(true);
    }

    @Override
    public final ChainableResult prepare() {
        KeyHandler key = this.primaryKey;
        ChainableResult result = FutureCompat.from(FutureUtils.submit(new SnapshotTask(8, key), key.executor));
        FutureTracker tracker = encoder;
        tracker.track(20302, result);
        return result;
    }

    @Override
    public final AsyncResult processBoth(RequestMetadata metadata, byte[] object, byte[] callOptions) {
        // The key handler is fetched from transferTask on every call, not stored in a field.
        ChainableResult value = ((KeyHandler) this.transferTask.get()).handle(object);
        FutureTracker tracker = encoder;
        tracker.track(20307, value);

        ChainableResult value2 = this.secondaryKey.handle(callOptions);
        // Uses the same code, 20305, that process uses for its secondary-key result.
        tracker.track(20305, value2);

        // Combine both results.
        ChainableResult[] results = {value, value2};
        CombinedResult combined = new CombinedResult(ImmutableList2.of(results), true);
        ChainableResult chained = FutureCompat.from(combined);

        // With DirectExecutor, the mapper runs on whichever thread completes the combined future.
        AsyncResult transformed = FutureUtils.transform(chained, new SignedResultMapper(this, metadata, 0), DirectExecutor.INSTANCE);
        return transformed;
    }

    @Override
    public final AsyncResult process(RequestMetadata metadata, byte[] object) {
        // Invoke the secondary key.
        ChainableResult result = this.secondaryKey.handle(object);
        FutureTracker tracker = this.encoder;
        tracker.track(20305, result);

        // Apply the transformation to the result.
        return FutureUtils.transform(
                FutureCompat.from(result), new SignedResultMapper(this, metadata, 1), DirectExecutor.INSTANCE);
    }
}
