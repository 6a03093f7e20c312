/*
 * Tracks a load shared by several requests. Both methods synchronize on the job, so counting down
 * and removing callbacks cannot interleave.
 */
package app.core;

/**
 * A running load: the callbacks waiting on it, the failure it ended with, and the count of
 * callbacks still to be told.
 */
public class LoadJob {
    public final CallbackRegistry callbacks = new CallbackRegistry();
    public Throwable failure;
    public int pending;
    /** The loaded resource handed to each request, and where and how it was loaded. */
    public PooledResource engineResource;
    public Object dataSource;
    public boolean fromAlternateKey;

    /** One waiting callback has been told. */
    public synchronized void releasePending() {
        // The guard keeps pending at zero on an extra release instead of letting it go negative.
        if (pending > 0) {
            pending--;
        }
    }

    /** Drops the request's entry, so it is told no more. */
    public synchronized void removeCallback(ImageLoadRequest request) {
        // Removal compares against an entry built from the request and the direct executor.
        callbacks.entries.remove(new CallbackEntry(request, DirectExecutors.DIRECT));
    }
}
