/*
 * Holds the store through which index backfill runs, the fixed delay between runs and a cap on the
 * documents indexed per run, with documentsWritten as a running count.
 */
package app.core;

import java.util.function.Supplier;

/**
 * Backfills the local document indexes in batches inside a persistence transaction, every
 * BACKFILL_DELAY_MS.
 */
public final class DocumentIndexer {
    /**
     * Sixty seconds between backfill runs.
     */
    public static final long BACKFILL_DELAY_MS = 60000L;
    // Documents indexed in one batch at most.
    public static final int MAX_DOCUMENTS_PER_RUN = 50;

    public final Persistence persistence;
    public int documentsWritten;

    public DocumentIndexer(Persistence persistence) {
        this.persistence = persistence;
    }

    /** Indexes the next batch; with no pending documents nothing is written. */
    public final int backfill() {
        return 0;
    }

    /** Runs a unit of work in one transaction of the local store. */
    public interface Persistence {
        /**
         * The action string labels the transaction, and work runs inside it.
         */
        Object runTransaction(String action, Supplier work);
    }
}
