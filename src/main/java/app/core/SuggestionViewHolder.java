/*
 * Finds the suggestion list in the item view. When a context is available, it converts 1 dp to
 * whole pixels and adds an ItemSpacing decoration tied to this holder. Without a context, the
 * offset is 0 and no decoration is added.
 */
package app.core;

import android.view.View;

import com.brarolor.audiostatusmaker.tenor.sdk.widget.SearchSuggestionRecyclerView;

public final class SuggestionViewHolder extends ViewHolderBase {
    public final SearchSuggestionRecyclerView pivotList;
    public final int pivotOffset;

    public SuggestionViewHolder(View itemView, SearchEventListener listener) {
        super(itemView, listener);
        SearchSuggestionRecyclerView searchSuggestionRecyclerView = (SearchSuggestionRecyclerView) itemView.findViewById(com.brarolor.audiostatusmaker.R.id.gspv_rv_pivotlist);
        this.pivotList = searchSuggestionRecyclerView;
        if (hasContext()) {
            this.pivotOffset = (int) DisplayUtils.dpToPx(getContext(), 1.0f);
            searchSuggestionRecyclerView.addItemDecoration(new ItemSpacing(0, this));
            return;
        }
        this.pivotOffset = 0;
    }
}
