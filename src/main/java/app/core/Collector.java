/*
 * Gathers items into the list inherited from CollectorBase; build copies them into a new ItemList,
 * so adding after build leaves that list unchanged.
 */
package app.core;

import java.util.ArrayList;

/**
 * Builds an {@link ItemList}: items are added one by one or in bulk, and build makes the list of
 * what was added so far.
 */
public final class Collector extends CollectorBase {

    /**
     * capacity only presizes the backing list; it is not a limit.
     */
    public Collector(int capacity) {
        super(capacity);
    }

    @Override
    public Collector add(Object item) {
        items.add(item);
        return this;
    }

    /** A copy of the items collected so far. */
    public Snapshot snapshot() {
        return new Snapshot(items);
    }

    public Collector addAll(Iterable values) {
        for (Object value : values) {
            items.add(value);
        }
        return this;
    }

    /**
     * Adds a batch of cues as it arrives.
     */
    public void collect(TimedCues cues) {
        // A batch of cues is stored as one item, not spread into its cues.
        items.add(cues);
    }

    public ItemList build() {
        return new ItemList(new ArrayList(items));
    }
}
