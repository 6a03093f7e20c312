/*
 * Holds the views of one tile in the background category grid, looked up once when the holder is
 * made, plus the path of the background it shows now.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import com.brarolor.audiostatusmaker.R;

/**
 * One background tile of the category grid: the image, the premium badge and the selection frame.
 * path is the storage path of the background bound to the tile, null once it is recycled.
 */
public final class BackgroundTileViewHolder extends RecyclerViewHolder {
    public final ImageView imageView;
    public final View premiumBadge;
    public final View selectedIndicator;
    /**
     * Kept so that a finished image load can check that the tile still shows the same background;
     * null means no background is bound.
     */
    public String path;

    public BackgroundTileViewHolder(View itemView) {
        super(itemView);
        this.imageView = itemView.findViewById(R.id.backgroundImage);
        this.premiumBadge = itemView.findViewById(R.id.premiumBadge);
        this.selectedIndicator = itemView.findViewById(R.id.selectedIndicator);
    }
}
