/*
 * Handles a click on one background tile by looking up the item of the bound row and selecting it
 * by name.
 */
package app.core;

import android.view.View;

/**
 * A tap on a tile of a background list (kind 2): the tile's background becomes the selected one.
 */
public final class AdapterClickListener implements View.OnClickListener {
    public final OptionsAdapter adapter;
    public final BackgroundViewHolder holder;
    public final int kind;

    public AdapterClickListener(OptionsAdapter adapter, BackgroundViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        java.util.ArrayList items = (java.util.ArrayList) adapter.items;
        // getAdapterPosition is -1 while the holder has no bound position, and the list may have
        // shrunk since binding; both cases drop the click.
        if (position < 0 || position >= items.size()) {
            return;
        }
        adapter.selectByName(((BackgroundItem) items.get(position)).name);
    }
}
