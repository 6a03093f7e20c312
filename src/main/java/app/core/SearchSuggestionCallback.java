/*
 * Receives a Tenor search-suggestion response for a suggestion RecyclerView held through a
 * WeakGifCallback reference. Results arriving after the ApiCall is canceled are ignored. Otherwise
 * the view is shown only when it has a current query and the response has suggestions, and the
 * adapter's list is replaced with SuggestionItems whose tile types cycle through the default
 * palette.
 */
package app.core;

import android.view.View;

import com.brarolor.audiostatusmaker.tenor.sdk.widget.SearchSuggestionRecyclerView;
import com.tenor.android.core.response.impl.SearchSuggestionResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class SearchSuggestionCallback extends WeakGifCallback {
    public final ApiCall host;
    public final String query;

    public SearchSuggestionCallback(WeakReference ref, ApiCall host, String query) {
        super(ref);
        this.host = host;
        this.query = query;
    }

    @Override
    public final void success(Object target, Object result) {
        SearchSuggestionResponse response = (SearchSuggestionResponse) result;
        // A canceled call leaves the view untouched, so a late reply cannot overwrite newer
        // suggestions.
        if (host.isCanceled()) {
            return;
        }

        SearchSuggestionRecyclerView recycler = (SearchSuggestionRecyclerView) target;

        if (response == null) {
            recycler.setVisibility(View.GONE);
            return;
        }

        List<String> results = response.getResults();

        boolean hasQuery = HashFunctions.hasText(recycler.currentQuery);
        boolean hasResults = !DisplayUtils.isEmpty(results);

        // The list is hidden when the user has cleared the query or the response has no
        // suggestions.
        boolean shouldShow = (hasQuery && hasResults);

        recycler.setVisibility(shouldShow ? View.VISIBLE : View.GONE);

        if (shouldShow) {
            recycler.g0(0);

            ArrayList<SuggestionItem> items = new ArrayList<>();
            for (String suggestion : results) {
                // Tile types cycle through the palette by position
                int position = items.size();
                TilePalette palette = TilePalette.DEFAULT;
                if (position < 0) {
                    position = Math.abs(position);
                }
                // Tile types cycle by index: with a palette of size 3, suggestions 0 to 3 get
                // entries 0, 1, 2, 0.
                int tileType = palette.entries[position % palette.size];

                items.add(new SuggestionItem(query, tileType, suggestion));
            }

            SuggestionAdapter adapter = recycler.suggestionAdapter;
            ArrayList<SuggestionItem> container = (ArrayList<SuggestionItem>) adapter.items;

            if (DisplayUtils.isEmpty(items)) {
                adapter.notifyDataSetChanged();
                return;
            }

            // The adapter's own list is updated in place, so its existing reference stays valid.
            container.clear();
            container.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void failure(Object target, Throwable error) {
        if (host.isCanceled()) {
            return;
        }
        ((SearchSuggestionRecyclerView) target).setVisibility(View.GONE);
    }
}
