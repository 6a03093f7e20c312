/*
 * Runs the search of a SongListAdapter. performFiltering builds the matching list on the Filter's
 * worker thread from a snapshot of the adapter's originalItems, and publishResults swaps that list
 * into the adapter's items, then refreshes the list and the fragment's empty view. The owner is
 * always cast to SongListAdapter and every item to AudioItem.
 */
package app.core;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Filters a list adapter's items by the search text. Kind 1 serves the song list: a song is kept
 * when its title, artist or album contains the text, ignoring case; an empty text keeps all.
 */
public final class ItemFilter extends Filter {
    public final Object owner;
    public final int kind;

    public ItemFilter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        SongListAdapter adapter = (SongListAdapter) owner;
        // Trimmed and lower-cased with Locale.ROOT, so a query of " Abba " matches the title "ABBA
        // Gold"; a null constraint becomes empty and keeps every item.
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        // Copies originalItems first, so the loop walks a snapshot rather than the live list.
        ArrayList source = new ArrayList(adapter.originalItems);
        ArrayList kept = new ArrayList();
        for (Object o : source) {
            AudioItem item = (AudioItem) o;
            if (query.isEmpty() || contains(item.title, query) || contains(item.artist, query)
                    || contains(item.album, query)) {
                kept.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = kept;
        results.count = kept.size();
        return results;
    }

    /**
     * A null field never matches, and the field is lower-cased the same way as the query.
     */
    private static boolean contains(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        SongListAdapter adapter = (SongListAdapter) owner;
        // Null values leave the adapter with an empty list rather than null.
        adapter.items = results.values == null ? new ArrayList() : (ArrayList) results.values;
        adapter.notifyDataSetChanged();
        adapter.fragment.updateEmptyView();
    }
}
