/*
 * Groups mutations under a batch id and collects the keys they touch.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Local writes made together, under one batch id.
 */
public final class MutationBatch {
    public final int batchId;
    public final ArrayList mutations;

    public MutationBatch(int batchId, ArrayList mutations) {
        this.batchId = batchId;
        this.mutations = mutations;
    }

    /** The keys of the documents the batch writes. */
    public HashSet getKeys() {
        HashSet keys = new HashSet();
        // Each element must be a Mutation or the cast throws; two writes to one document yield a
        // single key.
        for (Object mutation : mutations) {
            keys.add(((Mutation) mutation).key);
        }
        return keys;
    }
}
