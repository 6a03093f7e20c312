/*
 * Backs a staggered grid of search results made of typed rows: GIF results, a no-results row and a
 * search-suggestion row. insert adds a page of results and reports the new range to the grid.
 * onCreateViewHolder picks a layout by row type and, for the suggestion row, starts a suggestion
 * lookup for the current query. onBindViewHolder stretches the special rows across all columns and
 * lays out GIF cells, using a cached height per result id when one is stored. Row types 0 and 1
 * match the two shared list items; any other type is a GIF.
 */
package app.core;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.tenor.sdk.widget.SearchSuggestionRecyclerView;
import com.brarolor.audiostatusmaker.tenor.search.activity.SearchActivity;
import com.tenor.android.core.model.impl.Result;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class GifResultsAdapter extends RecyclerAdapterBase2 {
    /**
     * Shared row for an empty first page; type 0 selects the no-results layout.
     */
    public static final ListItem NO_RESULT_ITEM = new ListItem(0, "ID_ITEM_NO_RESULT");
    /**
     * Shared row for the suggestion strip; type 1 selects the suggestions layout.
     */
    public static final ListItem SEARCH_PIVOT_ITEM = new ListItem(1, "ID_ITEM_SEARCH_PIVOT");
    /**
     * Maps a GIF row's id to the pixel height given to its cell. A hit sets the height directly
     * instead of adding a pre-draw listener.
     */
    public final SimpleMap aspectRatioCache = new SimpleMap(0);
    /**
     * Query for which a newly created suggestion row fetches suggestions; null or empty means no
     * fetch.
     */
    public String searchQuery;
    /**
     * Click listener handed to the suggestion list of each new suggestion row.
     */
    public WrapperAdapter suggestionListener;
    /** The link back to the search screen. */
    public ResultsAdapterHelper helper;

    public GifResultsAdapter(SearchActivity searchActivity) {
        super(searchActivity);
    }

    /**
     * Adds a page of results as GIF cells after the rows there are; a first page (append false)
     * with no valid result adds the no-results row instead.
     */
    public final void insert(List<Result> results, boolean append) {
        ArrayList items = (ArrayList) this.items;
        // start marks the first new position, so the grid is told only about rows added by this
        // call.
        int start = items.size();
        for (Result result : results) {
            // Invalid results are dropped, so a page can add fewer rows than it has results, or
            // none at all.
            if (ResultUtils.isValid(result)) {
                items.add(new GifResultItem(result));
            }
        }
        // E.g. a first page of three invalid results adds only the no-results row and reports one
        // row inserted at start. A later page with none adds nothing and reports a range of zero.
        if (!append && items.size() == start) {
            items.add(NO_RESULT_ITEM);
        }
        notifyItemRangeInserted(start, items.size() - start);
    }

    @Override
    public final int getItemCount() {
        return ((ArrayList) this.items).size();
    }

    @Override
    public final int getItemViewType(int i) {
        // The row's own type number decides which holder onCreateViewHolder builds for it.
        return ((ListItem) ((ArrayList) this.items).get(i)).type;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase recyclerViewHolder, int i) {
        ViewHolderBase baseViewHolder = recyclerViewHolder;
        ArrayList arrayList = (ArrayList) this.items;
        // Suggestion and no-results rows get full-span parameters so they stretch over every
        // column. A holder without context is left unchanged.
        if (baseViewHolder instanceof SuggestionViewHolder) {
            SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) baseViewHolder;
            if (suggestionViewHolder.hasContext()) {
                StaggeredGridLayoutManager.LayoutParams extendedLayoutParams = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
                extendedLayoutParams.setFullSpan(true);
                suggestionViewHolder.itemView.setLayoutParams(extendedLayoutParams);
                return;
            }
            return;
        }
        if (baseViewHolder instanceof NoResultsViewHolder) {
            NoResultsViewHolder noResultsViewHolder = (NoResultsViewHolder) baseViewHolder;
            if (noResultsViewHolder.hasContext()) {
                StaggeredGridLayoutManager.LayoutParams extendedLayoutParams2 = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
                extendedLayoutParams2.setFullSpan(true);
                noResultsViewHolder.itemView.setLayoutParams(extendedLayoutParams2);
                return;
            }
            return;
        }
        if (baseViewHolder instanceof GifViewHolder) {
            GifViewHolder gifViewHolder = (GifViewHolder) baseViewHolder;
            View view = gifViewHolder.itemView;
            // Only GIF rows with a valid result are bound; anything else leaves the recycled view
            // as it was.
            if (arrayList.get(i) instanceof GifResultItem) {
                GifResultItem gifItem = (GifResultItem) arrayList.get(i);
                Result result = gifItem.result;
                String str = gifItem.id;
                if (ResultUtils.isValid(result)) {
                    SimpleMap cache = this.aspectRatioCache;
                    // A cached height is applied at once. Otherwise the holder is linked back to
                    // this adapter, and a pre-draw listener gets the tiny GIF's aspect ratio to
                    // size the cell.
                    if (cache.containsKey(str)) {
                        int intValue = ((Integer) cache.get(str)).intValue();
                        view.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(-1, intValue));
                    } else {
                        gifViewHolder.adapter = this;
                        if (gifViewHolder.hasContext()) {
                            float aspectRatio = result.getMediaCollection().get("GIF_TINY").getAspectRatio();
                            view.getViewTreeObserver().addOnPreDrawListener(new ThumbnailPreDrawListener(gifViewHolder, view, aspectRatio, result));
                        }
                    }
                    View view2 = gifViewHolder.audioIndicator;
                    if (gifViewHolder.hasContext()) {
                        gifViewHolder.result = result;
                        // The audio marker shows only for results that carry sound.
                        if (result.isHasAudio()) {
                            view2.setVisibility(View.VISIBLE);
                        } else {
                            view2.setVisibility(View.GONE);
                        }
                        if (result.getMediaCollection() != null) {
                            gifViewHolder.mediaView.setVisibility(View.VISIBLE);
                            String url = result.getMediaCollection().get("GIF_TINY").getUrl();
                            ImageRequest imageRequest = new ImageRequest(gifViewHolder.imageView, url);
                            String placeholderColorHex = result.getPlaceholderColorHex();
                            // An invalid placeholder colour throws here, so no image load starts
                            // for that result.
                            if (!HexColors.isValid(placeholderColorHex)) {
                                throw new IllegalArgumentException("color must be in a valid hex color code");
                            }
                            new ColorDrawable(Color.parseColor(placeholderColorHex));
                            // The load callback gets the holder and whatever the holder's weak
                            // host reference points to, which is null once that host is gone.
                            imageRequest.callback = new ImageLoadCallback(gifViewHolder, gifViewHolder.hostRef.get(), 0);
                            ImageLoader.load(gifViewHolder.getContext(), imageRequest);
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The host is held weakly, and each holder receives what it points to at creation time.
        WeakReference weakReference = (WeakReference) this.hostRef;
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Type 0 inflates the no-results layout, type 1 the suggestion strip, and any other type a
        // GIF cell.
        if (i == 0) {
            View inflate = from.inflate(R.layout.gif_search_no_results, viewGroup, false);
            NoResultsViewHolder noResultsViewHolder = new NoResultsViewHolder(inflate, (SearchEventListener) weakReference.get());
            TextView textView = (TextView) inflate.findViewById(R.id.no_results);
            return noResultsViewHolder;
        }
        if (i != 1) {
            return new GifViewHolder(from.inflate(R.layout.gif_base, viewGroup, false), (SearchEventListener) weakReference.get());
        }
        View inflate2 = from.inflate(R.layout.gif_search_pivots_view, viewGroup, false);
        SuggestionViewHolder suggestionViewHolder = new SuggestionViewHolder(inflate2, (SearchEventListener) weakReference.get());
        // The inflated root already carries staggered-grid parameters from the parent. Marking
        // them full span makes the strip cover every column.
        StaggeredGridLayoutManager.LayoutParams extendedLayoutParams = (StaggeredGridLayoutManager.LayoutParams) inflate2.getLayoutParams();
        extendedLayoutParams.setFullSpan(true);
        inflate2.setLayoutParams(extendedLayoutParams);
        WrapperAdapter wrapperAdapter = this.suggestionListener;
        SearchSuggestionRecyclerView searchSuggestionRecyclerView = suggestionViewHolder.pivotList;
        searchSuggestionRecyclerView.setOnSearchSuggestionClickListener(wrapperAdapter);
        String str = this.searchQuery;
        // A non-empty query starts a new suggestion request. A previous request still running is
        // cancelled first, so only the latest stays in flight.
        if (!TextUtils.isEmpty(str)) {
            ApiCall pendingCall = searchSuggestionRecyclerView.suggestionCall;
            if (pendingCall != null && !pendingCall.isCanceled()) {
                searchSuggestionRecyclerView.suggestionCall.cancel();
            }
            if (!TextUtils.isEmpty(str)) {
                WeakRefHolder viewRef = searchSuggestionRecyclerView.viewRef;
                // With the list's weak reference empty, there is no view to load into, and an
                // empty call is stored so later cancel checks still find a call object.
                if (!viewRef.hasRef()) {
                    searchSuggestionRecyclerView.suggestionCall = new EmptyCall();
                } else {
                    // Asks for up to 10 suggestions for the query in the locale taken from the
                    // view's context. The callback holds the view weakly and gets the call and
                    // query along with the answer.
                    ApiCall call = TenorClient.getInstance(((SearchSuggestionRecyclerView) viewRef.getWeakRef().get()).getContext())
                            .getSuggestions(TenorClient.getLocale(((SearchSuggestionRecyclerView) viewRef.getWeakRef().get()).getContext()), str, 10);
                    call.request().url.getClass();
                    call.enqueue(new SearchSuggestionCallback(viewRef.getWeakRef(), call, str));
                    searchSuggestionRecyclerView.suggestionCall = call;
                }
            }
        }
        return suggestionViewHolder;
    }
}
