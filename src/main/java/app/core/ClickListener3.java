/*
 * Reacts to clicks on list rows by kind; only kind 3 is handled, and every other kind does
 * nothing.
 */
package app.core;

import android.view.View;

/**
 * Click on a row of a Tenor list. Kind 3: a featured tag, which opens the search for its term.
 */
public final class ClickListener3 implements View.OnClickListener {
    public final Object adapter;
    public final Object holder;
    public final int kind;

    public ClickListener3(Object adapter, Object holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            TagViewHolder tagHolder = (TagViewHolder) holder;
            TagListener listener = tagHolder.listenerRef.get();
            // A cleared listener or a holder with no tag makes the click do nothing.
            if (listener != null && tagHolder.tag != null) {
                String term = tagHolder.tag.getSearchTerm();
                // Falls back to the tag's name when it has no search term.
                listener.openSearch(term != null ? term : tagHolder.tag.getName());
            }
        }
    }
}
