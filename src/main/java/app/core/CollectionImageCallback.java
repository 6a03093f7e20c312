/*
 * Completes an asynchronous URL lookup for one tile and hands the image to Glide on the view's
 * thread. It checks twice that the row still shows the same category: once on completion, and
 * again when the posted work runs, since the holder can be rebound in between.
 */
package app.core;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brarolor.audiostatusmaker.R;

/**
 * Receives the download URL of one preview tile of a category row and loads it into the tile,
 * unless the row was rebound to another category meanwhile. A failed lookup leaves the
 * placeholder.
 */
public final class CollectionImageCallback implements CompleteListener {
    public final String categoryId;
    public final CollectionViewHolder holder;
    public final ImageView imageView;
    public final int kind;

    public CollectionImageCallback(String categoryId, CollectionViewHolder holder, ImageView imageView, int kind) {
        this.categoryId = categoryId;
        this.holder = holder;
        this.imageView = imageView;
        this.kind = kind;
    }

    @Override
    public void onComplete(PendingResult task) {
        // A null categoryId never loads, and a holder that was rebound or recycled (categoryId
        // null) drops the result.
        if (!task.isSuccessful() || categoryId == null || !categoryId.equals(holder.categoryId)) {
            return;
        }
        Object url = task.getResult();
        imageView.post(() -> {
            // Skips any view whose context has been destroyed.
            if (!categoryId.equals(holder.categoryId) || ViewLifecycle.isContextDestroyed(imageView)) {
                return;
            }
            // Accepts either a Uri or any value whose text form parses as one.
            Glide.with(imageView).load(url instanceof Uri ? (Uri) url : Uri.parse(String.valueOf(url)))
                    .placeholder(R.drawable.new_square_image_placeholder).into(imageView);
        });
    }
}
