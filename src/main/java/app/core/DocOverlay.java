/*
 * An immutable pairing of a pending mutation with its batch id, stored for each key in an overlay
 * cache.
 */
package app.core;

/**
 * A local change laid over a stored document, with the largest batch it came from.
 */
public final class DocOverlay {
    public final int largestBatchId;
    public final DocMutation mutation;

    public DocOverlay(int largestBatchId, DocMutation mutation) {
        this.largestBatchId = largestBatchId;
        this.mutation = mutation;
    }
}
