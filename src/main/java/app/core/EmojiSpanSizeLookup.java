/*
 * Sizes the emoji grid's rows from the picker's filtered list: a flagged header row takes 5 spans
 * and an emoji takes 1.
 */
package app.core;

import androidx.recyclerview.widget.GridLayoutManager;

/** Section headers of the emoji grid fill a whole row; each emoji takes one cell of five. */
public final class EmojiSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final EmojiPickerFragment fragment;

    public EmojiSpanSizeLookup(EmojiPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // A position outside the current list gets 1 instead of reading past the list's end.
        if (position < 0 || position >= fragment.filteredEmojis.size()) {
            return 1;
        }
        // This is the same flag the adapter uses for its view type; 5 must match the grid's span
        // count for a header to fill exactly one row.
        return fragment.filteredEmojis.get(position).enabled ? 5 : 1;
    }
}
