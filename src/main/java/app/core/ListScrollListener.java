/*
 * Watches a staggered grid's scrolling and asks the topic fragment for the next page of photos. It
 * keeps a loading flag, the item count at the last load and the time of that load; a load ends
 * when the count grows, and the next one starts only when the last visible item is near the end
 * and enough time has passed.
 */
package app.core;

import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Loads the next page of a topic fragment's photo search when the grid is scrolled to within a
 * few items of its end. A load counts as running until the list grows; after a failed load,
 * resetLoading lets the next scroll try again.
 */
public final class ListScrollListener extends RecyclerView.OnScrollListener {
    /** Items from the end at which the next page is asked for. */
    private static final int THRESHOLD = 6;
    /** The least time between two loads, in milliseconds. */
    private static final long MIN_INTERVAL_MS = 500L;

    public final UnsplashTopicFragment fragment;
    public final StaggeredGridLayoutManager layoutManager;
    public int previousItemCount;
    public int currentPage;
    /**
     * Starts true, so no load is asked for until the first scroll sees items in the list.
     */
    public boolean loading = true;
    public int lastVisibleItem;
    public long lastLoadTime;

    public ListScrollListener(UnsplashTopicFragment fragment, StaggeredGridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int itemCount = layoutManager.getItemCount();
        // Gives one last visible position per span; the largest of them counts.
        int[] last = layoutManager.findLastVisibleItemPositions(null);
        lastVisibleItem = 0;
        for (int position : last) {
            lastVisibleItem = Math.max(lastVisibleItem, position);
        }
        // The list grew since the last load, so that load is taken as done and the new count
        // becomes the baseline.
        if (loading && itemCount > previousItemCount) {
            loading = false;
            previousItemCount = itemCount;
        }
        long now = SystemClock.elapsedRealtime();
        // All checks must hold. With 30 items and a last visible item of 24, 24 + 6 = 30 is at
        // least 30, so a load starts if 500 ms have passed since the last one.
        if (!loading && !fragment.loadComplete && fragment.query != null
                && lastVisibleItem + THRESHOLD >= itemCount && now - lastLoadTime >= MIN_INTERVAL_MS) {
            loading = true;
            // The page is advanced before loadPhotos is called.
            currentPage++;
            lastLoadTime = now;
            fragment.loadPhotos();
        }
    }

    /** Lets the next scroll load again after a failed load. */
    public void resetLoading() {
        // The item count baseline is kept, so only the nearness and time checks decide the next
        // load.
        loading = false;
    }
}
