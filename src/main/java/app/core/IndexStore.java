/*
 * Keeps field index definitions in a map from collection group to a map keyed by index id. Every
 * cached definition is also held in a priority queue ordered by progress sequence number, smallest
 * first. cacheIndex is the only method that writes both and keeps them in step; getIndexes reads
 * the map, and minOffset scans a set of definitions for the point a backfill should resume from.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * The field indexes of the local cache, per collection group, and the queue of indexes waiting for
 * a backfill: the one updated longest ago comes first.
 */
public final class IndexStore {
    public boolean started;
    public Object db;
    public Object uid;
    public long sequenceNumber;
    public final Map<String, Map<Integer, IndexDef>> indexesByGroup = new HashMap<String, Map<Integer, IndexDef>>();
    /**
     * The field is typed as Object, so users cast it back to PriorityQueue<IndexDef>; the capacity
     * of 10 only sets the starting size of the backing array.
     */
    public final Object pendingIndexes = new PriorityQueue<IndexDef>(10, new Comparator<IndexDef>() {
        @Override
        public int compare(IndexDef first, IndexDef second) {
            // Long.compare avoids the overflow that subtracting two sequence numbers could cause.
            return Long.compare(first.progress.sequenceNumber, second.progress.sequenceNumber);
        }
    });

    public IndexStore(Database db, String uid) {
        this.db = db;
        this.uid = uid;
    }

    public Collection getIndexes(String collectionGroup) {
        Map<Integer, IndexDef> indexes = indexesByGroup.get(collectionGroup);
        // A copy is returned, so callers can change it without touching the cache; an unknown
        // group gives the shared empty list from Collections, which rejects changes.
        return indexes == null ? Collections.emptyList() : new ArrayList<IndexDef>(indexes.values());
    }

    /**
     * The smallest offset any of the indexes has read up to; the collection must not be empty.
     */
    public static DocOffset minOffset(Collection indexes) {
        // On an empty collection the loop never runs and null is returned.
        DocOffset min = null;
        for (Object index : indexes) {
            DocOffset offset = ((IndexDef) index).progress.offset;
            // An offset replaces the minimum only when comparing it against the minimum gives a
            // negative result, so a tie keeps the earlier index's offset.
            if (min == null || offset.compare(min) < 0) {
                min = offset;
            }
        }
        return min;
    }

    /**
     * Keeps the index definition in place of the one with the same id, and queues it again by its
     * new sequence number.
     */
    public void cacheIndex(IndexDef index) {
        Map<Integer, IndexDef> indexes = indexesByGroup.get(index.collectionGroup);
        if (indexes == null) {
            indexes = new HashMap<Integer, IndexDef>();
            indexesByGroup.put(index.collectionGroup, indexes);
        }
        // put returns the definition it replaced, or null when the id is new.
        IndexDef previous = indexes.put(index.indexId, index);
        PriorityQueue<IndexDef> queue = (PriorityQueue<IndexDef>) pendingIndexes;
        if (previous != null) {
            // PriorityQueue does not reorder an entry in place, so the old definition has to leave
            // the queue before the new one enters; otherwise both would stay queued under
            // different sequence numbers.
            queue.remove(previous);
        }
        queue.add(index);
    }

    /**
     * Index entries of changed documents. No query of this app reads field indexes, so the
     * entries themselves are not kept; only the backfill progress is.
     */
    public void updateIndexEntries(SortedMapView changes) {
    }
}
