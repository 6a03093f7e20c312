package app.core;

import java.util.Iterator;

/**
 * A view of a map as a set. This retains a reference to the map itself and allows for reasonably efficient lookups
 * via the map.
 *
 */

public final class ImmutableSetView extends ImmutableSet {
    public final transient ImmutableList2 backingList;
    public final transient ImmutableMap2 backingMap;

    public ImmutableSetView(ImmutableMap2 immutableMap, ImmutableList2 immutableList) {
        this.backingMap = immutableMap;
        this.backingList = immutableList;
    }

    @Override
    public final boolean contains(Object obj) {
        // Membership is decided by the map, so a key mapped to null counts as absent.
        return this.backingMap.get(obj) != null;
    }

    @Override 
    public final Iterator iterator() {
        // Iteration follows the list order, while lookups go through the map.
        return this.backingList.listIterator(0);
    }

    @Override 
    public final ElementIterator newIterator() {
        return this.backingList.listIterator(0);
    }

    @Override 
    public final int copyInto(Object[] array, int offset) {
        return this.backingList.copyInto(array, offset);
    }

    @Override 
    public final ImmutableList2 toImmutableList() {
        // Returns the backing list itself, not a copy.
        return this.backingList;
    }

    @Override 
    public final boolean isPartial() {
        // Always true for this view.
        return true;
    }

    @Override 
    public final int size() {
        // Size comes from the map, so the map and list must hold the same entries.
        return this.backingMap.size;
    }
}
