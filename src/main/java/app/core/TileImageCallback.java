/*
 * Finishes a URL lookup for one tile. The path that was asked for is compared with holder.path,
 * which changes when the holder is rebound. The image is loaded through post on the view, with the
 * square placeholder shown until it arrives.
 */
package app.core;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brarolor.audiostatusmaker.R;

/**
 * Receives the download URL of one grid tile's image and loads it into the tile, unless the holder
 * was rebound to another background in the meantime. A failed lookup leaves the placeholder.
 */
public final class TileImageCallback implements CompleteListener {
    public final String path;
    public final int kind;
    public final BackgroundTileViewHolder holder;

    public TileImageCallback(String path, int kind, BackgroundTileViewHolder holder) {
        this.path = path;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onComplete(PendingResult task) {
        // A failed task, a null path or a holder already showing another path ends here without
        // touching the view, so the placeholder stays.
        if (!task.isSuccessful() || path == null || !path.equals(holder.path)) {
            return;
        }
        ImageView imageView = holder.imageView;
        Object url = task.getResult();
        imageView.post(() -> {
            // The holder may have been rebound while the URL was resolved.
            if (!path.equals(holder.path) || ViewLifecycle.isContextDestroyed(imageView)) {
                return;
            }
            // The result may be a Uri or any other object. Other objects are turned into text and
            // parsed, so a plain string URL also loads.
            Glide.with(imageView).load(url instanceof Uri ? (Uri) url : Uri.parse(String.valueOf(url)))
                    .placeholder(R.drawable.new_square_image_placeholder).into(imageView);
        });
    }
}
