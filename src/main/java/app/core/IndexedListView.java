/*
 * Shows an ImmutableList2 as a fixed-size list sized at construction, reading each item from it by
 * index.
 */
package app.core;

public final class IndexedListView extends FixedSizeList {
    public final ImmutableList2 source;

    public IndexedListView(ImmutableList2 viewSource, int from) {
        super(viewSource.size(), from);
        this.source = viewSource;
    }

    @Override
    public final Object getItem(int i) {
        return this.source.get(i);
    }
}
