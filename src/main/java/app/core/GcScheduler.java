/*
 * Ties a store, a collector and a delayed queue together. The fields are typed Object and must be
 * cast back. hasRun starts false.
 */
package app.core;

/**
 * Schedules the least-recently-used garbage collection of the local store on the async queue.
 */
public final class GcScheduler {
    public final Object store;
    public final Object collector;
    public final Object queue;
    public boolean hasRun;

    public GcScheduler(GcStore store, Object collector, DelayedQueue queue) {
        this.store = store;
        this.collector = collector;
        this.queue = queue;
    }
}
