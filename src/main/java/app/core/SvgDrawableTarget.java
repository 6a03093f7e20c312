/*
 * A Glide request listener that takes over delivery of loaded SVG pictures to image views, so it
 * can switch the view to software drawing and apply the tint of the model item. It leaves failures
 * and any non-image-view target to Glide's usual handling.
 */
package app.core;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Shows a loaded SVG picture with the tint stored on its image item: the picture goes into the
 * image view wrapped in a {@link TintedDrawable}. An item without a tint shows the picture as it
 * is. A picture needs the view to draw in software.
 */
public final class SvgDrawableTarget implements RequestListener<PictureDrawable> {
    public final ImageDTO model;

    public SvgDrawableTarget(ImageDTO model) {
        this.model = model;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object m, Target<PictureDrawable> target, boolean isFirstResource) {
        // Returning false lets Glide go on with its usual failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object m, Target<PictureDrawable> target,
            DataSource dataSource, boolean isFirstResource) {
        // For any other kind of target, false hands the picture back to Glide to set as usual.
        if (!(target instanceof ImageViewTarget)) {
            return false;
        }
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        // The tint is read when the load finishes, so a tint changed on the model before then is
        // the one shown.
        Integer tint = model.getTint();
        view.setImageDrawable(tint != null ? new TintedDrawable(resource, tint, true) : resource);
        // True tells Glide the drawable is already set, so the target does not replace it with the
        // untinted picture.
        return true;
    }
}
