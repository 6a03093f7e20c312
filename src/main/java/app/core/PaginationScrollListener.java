/*
 * Reacts to downward scrolls of a search result grid by asking the SearchActivity for the next
 * page once the last visible item nears the end. The activity's hasMoreResults flag gates each
 * request: this listener clears it before calling loadResults, and until something sets it again,
 * no further page is asked for.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brarolor.audiostatusmaker.tenor.search.activity.SearchActivity;

/**
 * Loads the next page of a search (kind 2) when the list is scrolled down to within a few items
 * of its end, while the last page said that more results follow.
 */
public final class PaginationScrollListener extends RecyclerView.OnScrollListener {
    /** How close to the end, in items, the next page is asked for. */
    private static final int THRESHOLD = 6;

    public final int kind;
    public final Object target;

    public PaginationScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Any other kind, and any scroll with dy of zero or less, is ignored.
        if (kind != 2 || dy <= 0) {
            return;
        }
        SearchActivity activity = (SearchActivity) target;
        if (!activity.hasMoreResults || !(recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            return;
        }
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        int lastVisible = -1;
        // A staggered grid reports one last position per span; the largest is the furthest item
        // shown, and -1 stays if no span shows one.
        for (int position : layoutManager.findLastVisibleItemPositions(null)) {
            lastVisible = Math.max(lastVisible, position);
        }
        // Example: with 40 items, the page is asked for once position 34 or later is visible.
        if (lastVisible >= layoutManager.getItemCount() - THRESHOLD) {
            // Cleared until the page arrives, so one scroll asks for the page once.
            activity.hasMoreResults = false;
            activity.loadResults(activity.query, true);
        }
    }
}
