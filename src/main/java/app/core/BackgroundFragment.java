/*
 * Requests one category's backgrounds in pages of PAGE_SIZE through AppHelper.observeItems.
 * MultiTypeHolder receives each page and holds this fragment, so it can update the adapter, the
 * loading state and the cursor here. loadNextPage is the single entry point and its guards keep
 * requests from overlapping.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A page of backgrounds from one category, loaded page by page: it holds the grid's adapter and
 * paging state, which the page callback (MultiTypeHolder) updates.
 */
public class BackgroundFragment extends Fragment {
    /** Number of backgrounds asked for in each request. */
    private static final int PAGE_SIZE = 12;

    public String categoryId;
    public BackgroundAdapter adapter;
    public RecyclerView.OnScrollListener scrollListener;
    public EndlessScrollListener pageListener;
    public View progressView;
    public TextView stateView;
    public boolean loading;
    public boolean isLastPage;
    /**
     * Passed as the page cursor of each request; after a page arrives, the callback can advance
     * it.
     */
    public Predicate pageCursor;

    public Activity getHostActivity() {
        return getActivity();
    }

    /** Shows the message in place of the grid. */
    public void showStateMessage(int messageRes) {
        // Does nothing while the view is not yet created.
        if (stateView != null) {
            stateView.setText(messageRes);
            stateView.setVisibility(View.VISIBLE);
        }
    }

    /** Asks for the next page unless one is loading or the last one arrived. */
    public void loadNextPage() {
        // Without a category there is nothing to request; loading stays set from here until the
        // page callback clears it, which blocks duplicate scroll triggers.
        if (loading || isLastPage || categoryId == null) {
            return;
        }
        loading = true;
        AppHelper.observeItems("backgrounds", categoryId, BackgroundItem.class, PAGE_SIZE, pageCursor,
                new MultiTypeHolder(0, this));
    }
}
