/*
 * Holds what the composition reads for a paged list: a snapshot state of the loaded items,
 * starting empty, and the current load states. The same initial load states seed both the field
 * and the feed's state flow, so the two agree until the first update arrives.
 */
package app.core;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The paged items that a lazy list or grid shows: the snapshot of the items loaded so far and the
 * load states of the list, both read by the composition. The feed carries the load states that
 * the paging side reports; collecting it (StepCoroutine kind 1) hands each one to these items.
 */
public final class PagingItems {
    /** The items loaded so far, an {@link ItemList}. */
    public final MutableState snapshotState = new MutableState(ItemList.EMPTY);
    public final Feed feed;
    /**
     * Volatile, so a value set by the side that collects the feed is seen at once by readers on
     * other threads.
     */
    private volatile LoadStates loadStates;

    public PagingItems() {
        // Nothing loads before the first page is asked for.
        loadStates = new LoadStates(new IdleMarker(false), false, false, true, 0, 0);
        feed = new Feed(loadStates);
    }

    /** The current load states; refresh is the state of the whole list's load. */
    public LoadStates loadStates() {
        return loadStates;
    }

    /** Takes the load states that the feed reported as the current ones. */
    public void setLoadStates(LoadStates states) {
        loadStates = states;
    }

    /** The load states that the paging side reports; updates keeps the latest. */
    public static final class Feed {
        public final MutableStateFlow<Object> updates;

        public Feed(LoadStates initial) {
            // A state flow keeps only the latest value, and setting a value equal to the current
            // one emits nothing.
            updates = StateFlowKt.MutableStateFlow(initial);
        }
    }
}
