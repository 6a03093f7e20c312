/*
 * A plain carrier built once per snapshot change; its final fields are read directly and cannot be
 * reassigned.
 */
package app.core;

/**
 * What one query view's snapshot changed: the keys it added and removed for a target, and
 * whether the snapshot came from the local cache.
 */
public class ViewChanges {
    public final int targetId;
    public final boolean fromCache;
    /**
     * The keys this snapshot added for targetId; removedKeys holds the ones it dropped.
     */
    public final SortedKeySet addedKeys;
    public final SortedKeySet removedKeys;

    public ViewChanges(int targetId, boolean fromCache, SortedKeySet addedKeys, SortedKeySet removedKeys) {
        this.targetId = targetId;
        this.fromCache = fromCache;
        this.addedKeys = addedKeys;
        this.removedKeys = removedKeys;
    }
}
