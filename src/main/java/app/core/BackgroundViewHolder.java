/*
 * Holds the three views of a background list tile. The constructor leaves them null, so the
 * adapter must assign them before binding.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

/**
 * One tile of a background list: the preview, the premium badge and the selection border, which
 * the adapter finds in the tile when it makes the holder.
 */
public final class BackgroundViewHolder extends RecyclerViewHolder {
    public ImageView preview;
    public ImageView premiumBadge;
    public View selectionBorder;

    public BackgroundViewHolder(View itemView) {
        // Only the item view is stored; preview, premiumBadge and selectionBorder stay null until
        // they are assigned.
        super(itemView);
    }
}
