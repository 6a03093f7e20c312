/*
 * Looks up a category row's views once, when the holder is made, so that later binds reuse them
 * instead of searching again. The tiles and lock indicators are parallel four-element arrays:
 * lockIndicators[i] belongs to previewTiles[i]. The asynchronous load callbacks compare categoryId
 * with the id they were started for, and drop results for a row that has been rebound.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.R;

/**
 * One row of the background category list: its title, the open button and four preview tiles,
 * each with its lock indicator. categoryId is the id of the bound collection, null once recycled.
 */
public final class CollectionViewHolder extends RecyclerViewHolder {
    public final TextView titleView;
    public final View openButton;
    public final ImageView[] previewTiles;
    public final ImageView[] lockIndicators;
    public String categoryId;

    public CollectionViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.collectionTitle);
        this.openButton = itemView.findViewById(R.id.collectionOpen);
        this.previewTiles = new ImageView[]{
                itemView.findViewById(R.id.collectionTile1),
                itemView.findViewById(R.id.collectionTile2),
                itemView.findViewById(R.id.collectionTile3),
                itemView.findViewById(R.id.collectionTile4)};
        this.lockIndicators = new ImageView[]{
                itemView.findViewById(R.id.collectionLock1),
                itemView.findViewById(R.id.collectionLock2),
                itemView.findViewById(R.id.collectionLock3),
                itemView.findViewById(R.id.collectionLock4)};
    }
}
