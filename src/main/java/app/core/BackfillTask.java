/*
 * Describes a backfill run with immutable values: two store references and an upper limit on the
 * number of documents.
 */
package app.core;

/**
 * One backfill run: the stores that hold the indexes and the documents, and how many documents
 * it may process at most.
 */
public final class BackfillTask {
    public final StoreRef indexSource;
    public final StoreRef documentSource;
    public final int maxDocuments;

    public BackfillTask(StoreRef indexSource, StoreRef documentSource, int maxDocuments) {
        this.indexSource = indexSource;
        this.documentSource = documentSource;
        this.maxDocuments = maxDocuments;
    }
}
