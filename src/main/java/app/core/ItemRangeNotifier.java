/*
 * Thin wrapper that forwards inserted and removed item ranges to one RecyclerView adapter, so that
 * only those rows are updated rather than the whole list.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells a list adapter's views which ranges of items were inserted or removed.
 */
public final class ItemRangeNotifier {
    public final RecyclerView.Adapter adapter;

    public ItemRangeNotifier(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Call after the adapter's data already holds the new items: position is the first new item
     * and count is how many were added.
     */
    public void insert(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    public void remove(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }
}
