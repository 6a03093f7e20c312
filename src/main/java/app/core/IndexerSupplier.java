/*
 * Wraps a DocumentIndexer, so its backfill can be passed where a Supplier is expected.
 */
package app.core;

import java.util.function.Supplier;

/**
 * The work of one backfill transaction (variant 10): it gives the number of documents written.
 */
public final class IndexerSupplier implements Supplier<Object> {
    public final int variant;
    public final DocumentIndexer indexer;

    public IndexerSupplier(int variant, DocumentIndexer indexer) {
        this.variant = variant;
        this.indexer = indexer;
    }

    @Override
    public Object get() {
        // Each get runs a new backfill and returns its result.
        return indexer.backfill();
    }
}
