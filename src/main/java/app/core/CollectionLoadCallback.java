/*
 * Stores a category's first backgrounds on the category object and, when the row still shows that
 * category, binds its tiles on the view's thread. The list is kept even when the row has moved on,
 * so a later bind can use it without loading again.
 */
package app.core;

import java.util.ArrayList;

/**
 * Receives the first backgrounds of one category row. They are kept on the category, and the
 * tiles are bound when the row still shows that category; a failure lets a later bind retry.
 */
public final class CollectionLoadCallback implements Callback6 {
    public final BackgroundAdapter adapter;
    public final BackgroundCollection category;
    public final String id;
    public final CollectionViewHolder holder;
    public final boolean refresh;

    public CollectionLoadCallback(BackgroundAdapter adapter, BackgroundCollection category, String id,
            CollectionViewHolder holder, boolean refresh) {
        this.adapter = adapter;
        this.category = category;
        this.id = id;
        this.holder = holder;
        this.refresh = refresh;
    }

    @Override
    public void onViewsReady(ArrayList views, Predicate last, Object state) {
        // A null list is stored as empty, so binding code always gets a list.
        category.backgrounds = views != null ? views : new ArrayList();
        // Checked here and again inside the post, since the holder can be rebound before the
        // posted work runs.
        if (id != null && id.equals(holder.categoryId)) {
            holder.itemView.post(() -> {
                if (id.equals(holder.categoryId)) {
                    adapter.bindCollectionTiles(holder, category);
                }
            });
        }
    }

    @Override
    public void onError(Exception error) {
        // Clearing loadStarted lets the next bind of this category start the load again.
        category.loadStarted = false;
    }
}
