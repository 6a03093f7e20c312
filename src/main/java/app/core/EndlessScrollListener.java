/*
 * Watches downward scrolls of a grid and calls loadNextPage on the host, which must be a
 * BackgroundCategoryActivity, once the last visible item comes within six of the item count.
 * requestedAtCount remembers the item count at the last request. Further scrolls then ask nothing
 * until the count changes or reset clears it.
 */
package app.core;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.backgrounds.BackgroundCategoryActivity;

/**
 * Asks the host for the next page when the grid scrolls down to within a few rows of its end.
 * Once asked, it waits until more items arrive or reset() is called, so one position asks once.
 */
public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /** How many items before the end a scroll starts the next load. */
    private static final int THRESHOLD = 6;

    public final Object host;
    public final GridLayoutManager layoutManager;
    public final int kind;
    /**
     * -1 means no request is outstanding, since no real item count equals it.
     */
    private int requestedAtCount = -1;

    public EndlessScrollListener(Object host, GridLayoutManager layoutManager, int kind) {
        this.host = host;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward scrolls, and horizontal ones where dy is 0, never start a load.
        if (dy <= 0) {
            return;
        }
        int count = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // Example: with 40 items and item 34 last visible, 34 + 6 = 40 >= 40, so one request goes
        // out; further scrolls at 40 items do nothing until the count changes, say to 60.
        if (count != requestedAtCount && lastVisible + THRESHOLD >= count) {
            requestedAtCount = count;
            ((BackgroundCategoryActivity) host).loadNextPage();
        }
    }

    /** Forgets the last request, so that the same position may ask again after a failure. */
    public void reset() {
        // Call this after a failed load: the count has not changed, so without it the same
        // position would never ask again.
        requestedAtCount = -1;
    }
}
