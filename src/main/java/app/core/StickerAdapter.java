/*
 * A base adapter whose item count is the size of the shared items list.
 */
package app.core;

import java.util.ArrayList;

/**
 * The sticker grid's adapter: it holds the loaded stickers, which the page callback appends to.
 * Subclasses make and bind the sticker views.
 */
public abstract class StickerAdapter extends RecyclerAdapterBase {
    /**
     * Appending to items does not notify the RecyclerView; whoever adds to it must call a notify
     * method.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public int getItemCount() {
        return items.size();
    }
}
