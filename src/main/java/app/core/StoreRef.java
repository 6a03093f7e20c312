/*
 * Bundles the two parts of the local store that a backfill reads, the index manager and the
 * document view, behind one reference.
 */
package app.core;

/**
 * Reaches the local store whose index or documents a backfill works on.
 */
public final class StoreRef {
    public final Store store;

    public StoreRef(Store store) {
        this.store = store;
    }

    /**
     * The parts of the local store a backfill reads: its index manager and its documents with
     * their local changes.
     */
    public static final class Store {
        /**
         * Both references are final and are set once by the constructor.
         */
        public final IndexStore indexManager;
        public final DocumentView localDocuments;

        public Store(IndexStore indexManager, DocumentView localDocuments) {
            this.indexManager = indexManager;
            this.localDocuments = localDocuments;
        }
    }
}
