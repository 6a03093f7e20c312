/*
 * Pairs a batch id with a key set; getKeys returns that set itself, not a copy.
 */
package app.core;

import java.util.Set;

/**
 * A batch of local writes waiting to be sent, and the document keys it changes.
 */
public final class MutationBatchEntry {
    public final int batchId;
    public final Set keys;

    public MutationBatchEntry(int batchId, Set keys) {
        this.batchId = batchId;
        this.keys = keys;
    }

    public Set getKeys() {
        return keys;
    }
}
