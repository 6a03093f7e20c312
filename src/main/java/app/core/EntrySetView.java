/*
 * Exposes a MapStore's entries as a read-only collection: iteration, membership and size all read
 * the store directly.
 */
package app.core;

import java.util.Iterator;

public final class EntrySetView extends ImmutableObjectCollection {
    public final transient MapStore map;

    public EntrySetView(MapStore mapStore) {
        this.map = mapStore;
    }

    @Override 
    public final ElementIterator newIterator() {
        return new MapEntryIterator(this.map);
    }

    @Override 
    public final boolean contains(Object obj) {
        return this.map.containsEntry(obj);
    }

    @Override 
    public final Iterator iterator() {
        return new MapEntryIterator(this.map);
    }

    /**
     * Walks the store's buckets in order and lets each bucket copy its entries into dest,
     * threading the offset through. Example: offset 0 with buckets of 2 and 3 entries returns 5.
     */
    @Override 
    public final int copyInto(Object[] dest, int offset) {
        FixedSizeList it = ((ImmutableList2) this.map.buckets.values()).listIterator(0);
        while (it.hasNext()) {
            offset = ((ImmutableObjectCollection) it.next()).copyInto(dest, offset);
        }
        return offset;
    }

    @Override 
    public final int size() {
        return this.map.size;
    }
}
