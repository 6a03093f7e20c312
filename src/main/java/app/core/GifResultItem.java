/*
 * Passes row type 2 and the GIF's id to ListItem, so the list can tell GIF rows apart and match
 * them by id.
 */
package app.core;

import com.tenor.android.core.model.impl.Result;

/**
 * A GIF cell of the search results (row type 2), known by its GIF's id.
 */
public final class GifResultItem extends ListItem {
    public final Result result;

    public GifResultItem(Result result) {
        super(2, result.getId());
        this.result = result;
    }
}
