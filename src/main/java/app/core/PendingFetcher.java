/*
 * Holds a list of loaded FetchItems with the newest at the end, the last item loaded, and dirty
 * and busy flags, all as public fields that callers read and set directly. A caller compares
 * currentItem with lastItem through isValid, which matches on key, and on a mismatch calls refresh
 * to empty the list and reset lastItem and busy.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads items for the layout state it is given: while dirty, a current item that no longer
 * matches the last one loaded makes it load again from the start.
 */
public class PendingFetcher {
    public LayoutHandle pendingState;
    public boolean dirty;
    public boolean busy;
    public FetchItem lastItem;
    public final List<FetchItem> items = new ArrayList<>();

    /** The newest item, or null when none is loaded. */
    public FetchItem currentItem() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    /** Whether the current item is still the last one loaded. */
    public boolean isValid(FetchItem current, FetchItem last) {
        // A null last is never valid; current must not be null, since its key is read.
        return last != null && java.util.Objects.equals(current.key, last.key);
    }

    /** Drops the loaded items so that loading starts again. */
    public void refresh() {
        items.clear();
        lastItem = null;
        busy = false;
    }
}
