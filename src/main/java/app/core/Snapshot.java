/*
 * Freezes a list of items at construction.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A copy of a collector's items at one moment; later additions to the collector don't change it.
 */
public final class Snapshot {
    public final List items;

    public Snapshot(List items) {
        // Copying first and then wrapping the copy means changes to the caller's list never reach
        // items, and calling add on items throws UnsupportedOperationException.
        this.items = Collections.unmodifiableList(new ArrayList(items));
    }
}
