/*
 * Binds a search suggestion to a tile whose root view is the text itself, and keeps the bound item
 * and the list the tile sits in.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.tenor.sdk.widget.SearchSuggestionRecyclerView;

/**
 * A search suggestion tile: a text on a background tinted in the suggestion's colour, or in the
 * primary colour while pressed.
 */
public final class SuggestionViewHolder2 extends ViewHolderDelegate {
    /** The tint states: normal first, then pressed. */
    public static final int[][] TINT_STATES = {
            new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}};

    public final TextView textView;
    public SuggestionItem item;
    public SearchSuggestionRecyclerView recyclerView;

    public SuggestionViewHolder2(View itemView, ActivityHost host) {
        super(itemView, host);
        // The cast requires the item view's root to be a TextView.
        this.textView = (TextView) itemView;
    }
}
