/*
 * A row with no behaviour of its own; the view and the host are passed straight to ViewHolderBase.
 */
package app.core;

import android.view.View;

/**
 * The row shown in place of the results when a search finds no GIF.
 */
public final class NoResultsViewHolder extends ViewHolderBase {
    public NoResultsViewHolder(View itemView, SearchEventListener host) {
        super(itemView, host);
    }
}
