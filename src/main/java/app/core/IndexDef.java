/*
 * Groups an index's id, collection group, segments and progress. IndexStore keys it by
 * collectionGroup and then indexId, and orders its backfill queue by progress.sequenceNumber.
 */
package app.core;

import java.util.ArrayList;

/**
 * One field index of a collection group: its id, the indexed segments and its backfill progress.
 */
public final class IndexDef {
    public final int indexId;
    public final String collectionGroup;
    public final ArrayList segments;
    public final IndexProgress progress;

    public IndexDef(int indexId, String collectionGroup, ArrayList segments, IndexProgress progress) {
        this.indexId = indexId;
        this.collectionGroup = collectionGroup;
        this.segments = segments;
        this.progress = progress;
    }
}
