/*
 * Stores the backfiller and its queue as untyped fields, so any code that reads them must cast
 * them back.
 */
package app.core;

/**
 * Schedules the index backfill on the async queue again and again.
 */
public final class BackfillScheduler {
    public final Object backfiller;
    public final Object queue;

    public BackfillScheduler(DocumentIndexer backfiller, DelayedQueue queue) {
        this.backfiller = backfiller;
        this.queue = queue;
    }
}
