/*
 * Receives LiveData values and routes each one, by the kind fixed at construction, to the owner,
 * cast to the fragment type that kind serves. Any other kind ignores the value.
 */
package app.core;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

/**
 * A LiveData observer whose work is chosen by kind. Kind 6 gives the song list fragment the
 * scanned songs: the adapter takes them, the current search text is applied again and the
 * progress bar is hidden. Kind 3 gives the font picker the loaded fonts.
 */
public final class IndexedObserver implements Observer {
    public final int kind;
    public final Object owner;

    public IndexedObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 3: {
                // The font picker takes the loaded fonts and applies its category and search.
                FontPickerDialogFragment picker = (FontPickerDialogFragment) owner;
                // Clearing first makes each delivery replace the fonts from the one before; a null
                // value leaves the list empty before filtering.
                picker.allFonts.clear();
                if (value != null) {
                    picker.allFonts.addAll((java.util.List) value);
                }
                picker.filterFonts();
                return;
            }
            case 6: {
                AudioListFragment fragment = (AudioListFragment) owner;
                // A null value is treated as an empty song list.
                ArrayList songs = value == null ? new ArrayList() : (ArrayList) value;
                SongListAdapter adapter = fragment.adapter;
                // Two separate copies let the filter shrink items while originalItems keeps every
                // song, and neither copy is the list the LiveData holds.
                adapter.originalItems = new ArrayList(songs);
                adapter.items = new ArrayList(songs);
                adapter.notifyDataSetChanged();
                fragment.searchActive = true;
                // The bar is checked for null because the fragment field may not be set.
                if (fragment.progressBar != null) {
                    fragment.progressBar.setVisibility(View.GONE);
                }
                // The filter publishes the list and updates the empty view.
                adapter.getFilter().filter(fragment.queryText);
                return;
            }
            default:
                return;
        }
    }
}
