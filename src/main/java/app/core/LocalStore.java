/*
 * Holds the local state of the document store. The local document cache is built over the remote
 * cache passed in. The batch tracker records which write batches are still laid over the remote
 * documents, and its clearBatch is the only synchronized method.
 */
package app.core;

import android.util.SparseArray;

import java.util.HashSet;

/**
 * The local side of the document store: the targets being listened to, the queue of local writes,
 * the remote documents and the local view over them, and the batches whose changes the view still
 * holds.
 */
public final class LocalStore {
    public final SparseArray activeTargets = new SparseArray();
    public final MutationQueue mutationQueue;
    public final DocumentCache remoteDocuments;
    public final DocumentCache localDocuments;
    public final BatchTracker batchTracker = new BatchTracker();

    public LocalStore(MutationQueue mutationQueue, DocumentCache remoteDocuments) {
        this.mutationQueue = mutationQueue;
        this.remoteDocuments = remoteDocuments;
        // Built from the remote cache, so the local view is laid over the same remote documents
        // the store was given.
        this.localDocuments = new DocumentCache(remoteDocuments);
    }

    /** The ids of the batches whose local changes are still laid over the remote documents. */
    public static final class BatchTracker {
        public final HashSet<Integer> batchIds = new HashSet<>();

        public synchronized void clearBatch(int batchId) {
            // Removing an id that is not tracked leaves the set unchanged; the lock serializes
            // concurrent clears.
            batchIds.remove(batchId);
        }
    }
}
