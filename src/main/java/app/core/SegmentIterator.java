/*
 * Read-only iterator over groups in a SlotStore, stepping from a start index up to an exclusive
 * end. Each next() returns a SlotGroupView at the current index and jumps ahead by that group's
 * size from groupSize: start 0 with a group of size 3 yields a view at 0 and moves to 3. The
 * store's version is captured at creation; a later change, or constructing while the store is
 * writing, calls throwConcurrentModification.
 */
package app.core;

import java.util.Iterator;

public final class SegmentIterator implements Iterator, MapMarker {
    public final int kind;
    public final SlotStore table;
    public final int end;
    public int index;
    public int expectedModCount;

    public SegmentIterator(SlotStore table, int start, int end) {
        this.kind = 0;
        this.table = table;
        this.end = end;
        this.index = start;
        this.expectedModCount = table.version;
        if (table.writing) {
            SlotStoreHelpers.throwConcurrentModification();
        }
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return this.index < this.end;
            default:
                // 类型 1 不支持遍历
                throw null;
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0: {
                SlotStore store = this.table;
                int version = store.version;
                int expected = this.expectedModCount;
                if (version != expected) {
                    SlotStoreHelpers.throwConcurrentModification();
                }
                int current = this.index;
                this.index = SlotStoreHelpers.groupSize(store.groups, current) + current;
                return new SlotGroupView(store, current, expected);
            }
            default:
                throw null;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Builds a kind-1 iterator, which keeps the version in index and whose hasNext and next throw
     * NullPointerException through throw null.
     */
    public SegmentIterator(SlotStore table, int end, SourceInfo sourceInfo, SourcePath path) {
        this.kind = 1;
        this.table = table;
        this.end = end;
        this.index = table.version;
    }
}
