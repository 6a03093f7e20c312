/*
 * A render layer whose prepare step fills bitmap by loading uri through Glide and blocking until
 * it arrives. An SVG picture is optionally wrapped in a tint and drawn into a bitmap. Any other
 * image is center-cropped to the layer size and, when the mask has a shape, cut through it.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;

import com.bumptech.glide.Glide;

/**
 * An image item drawn again from its source at its size on the canvas: an SVG picture (with its
 * tint) or a bitmap cut to the item's mask.
 */
public final class SvgLayer extends RenderLayer {
    public final Uri uri;
    public final ImageType type;
    public final MaskSpec mask;
    /** The tint of an SVG picture, or null. */
    public Integer tint;

    public SvgLayer(Uri uri, ImageType type, Matrix matrix, int width, int height, int canvasWidth, int canvasHeight,
            MaskSpec mask, AnimationDTO animation, boolean highlighted, float alpha) {
        // tint is not a constructor argument; it must be set on the field before prepare runs to
        // take effect.
        super(matrix, width, height, canvasWidth, canvasHeight, animation, highlighted, alpha);
        this.uri = uri;
        this.type = type;
        this.mask = mask;
    }

    @Override
    public void prepare(Context context) throws Exception {
        // Clamped to at least 1 because Glide and bitmap creation need positive sizes; a width of
        // 0 becomes 1.
        int w = Math.max(1, width);
        int h = Math.max(1, height);
        if (type == ImageType.SVG) {
            // submit().get() blocks until the load ends and throws if it fails, so prepare has to
            // run off the main thread.
            PictureDrawable picture = Glide.with(context).as(PictureDrawable.class).load(uri).submit().get();
            Drawable drawable = tint != null ? new TintedDrawable(picture, tint, true) : picture;
            bitmap = DrawableCache.render(drawable, w, h, null);
        } else {
            // centerCrop scales the image to cover w by h and crops the overflow.
            Bitmap source = Glide.with(context).asBitmap().load(uri).centerCrop().submit(w, h).get();
            // A missing mask, or a mask without a shape, keeps the loaded bitmap; otherwise the
            // cut is drawn into a new ARGB_8888 bitmap of the source's size, which keeps the alpha
            // outside the shape.
            bitmap = mask == null || mask.shape == null ? source
                    : MaskTransformation.apply(source, mask, Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888));
        }
    }
}
