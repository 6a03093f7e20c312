/*
 * A per-row callback over target ids that removes each target with no entry in activeTargets and
 * counts removals in a shared array.
 */
package app.core;

import android.database.Cursor;
import android.util.SparseArray;

import java.util.function.Consumer;

/**
 * Removes each target of a query's rows (its id in column 0) that no listener is using, and
 * counts the removed ones in removed[0].
 */
public final class TargetRemover implements Consumer<Cursor> {
    public final TargetCache targetCache;
    public final SparseArray activeTargets;
    /**
     * A one-element array, so the caller can read the count after the rows have been walked.
     */
    public final int[] removed;
    /**
     * accept never reads kind.
     */
    public final int kind;

    public TargetRemover(TargetCache targetCache, SparseArray activeTargets, int[] removed, int kind) {
        this.targetCache = targetCache;
        this.activeTargets = activeTargets;
        this.removed = removed;
        this.kind = kind;
    }

    @Override
    public void accept(Cursor row) {
        int targetId = row.getInt(0);
        // SparseArray.get returns null for an absent key, so any target with an entry, even a
        // placeholder, is kept.
        if (activeTargets.get(targetId) == null) {
            targetCache.removeTarget(targetId);
            // Only removed targets are counted.
            removed[0]++;
        }
    }
}
