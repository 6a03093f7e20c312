/*
 * Holds the tracker that is told which positions are accessed, and the live data of the loaded
 * items.
 */
package app.core;

import androidx.lifecycle.MutableLiveData;

/**
 * Gives the key of each position of a paged list: the loaded item's key, or the position itself.
 * Each position asked for is told to the tracker, so that the pages around it load.
 */
public final class PageKeyProvider {

    /** Told of each position that is accessed. */
    public interface AccessTracker {
        void track(int index);
    }

    public final AccessTracker tracker;
    /**
     * The loaded items, published as live data so observers see each new map.
     */
    public final MutableLiveData<IndexedMap> items;

    public PageKeyProvider(AccessTracker tracker, MutableLiveData<IndexedMap> items) {
        this.tracker = tracker;
        this.items = items;
    }
}
