/*
 * A Glide bitmap transformation that draws the mask's shape into a pooled bitmap the size of the
 * source, then draws the source over it with SRC_IN, so only pixels under the shape keep their
 * colour. equals, hashCode and updateDiskCacheKey all come from the mask, so Glide's caches give a
 * stored result back only for an equal mask.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Cuts a picture to the shape of its mask (circle, star, rounded rectangle...); outside the shape
 * the picture turns transparent. A rectangle's radius is a percentage of half its shorter side.
 */
public final class MaskTransformation extends BitmapTransformation {
    /**
     * ID prefixes both the hash and the disk key, so these differ from another transformation's
     * even when the mask is the same.
     */
    private static final String ID = "app.core.MaskTransformation";
    public final MaskSpec mask;

    public MaskTransformation(MaskSpec mask) {
        this.mask = mask;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result takes the source's size rather than outWidth and outHeight, so the mask is
        // laid over the source pixels one to one.
        return apply(toTransform, mask, pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888));
    }

    /** Draws {@code source} cut to the mask into {@code result} (same size) and returns it. */
    public static Bitmap apply(Bitmap source, MaskSpec mask, Bitmap result) {
        int w = source.getWidth();
        int h = source.getHeight();
        result.setHasAlpha(true);
        // A pooled bitmap can still hold old pixels; erasing to transparent clears them before the
        // shape is drawn.
        result.eraseColor(0);
        Canvas canvas = new Canvas(result);
        Path path = new Path();
        // Example: a 200 by 100 picture with radius 50 gives 100 / 2 * 50 / 100 = 25 pixels.
        float radius = Math.min(w, h) / 2f * mask.radius / 100f;
        ShapeUtils.addShape(mask.shape, 0f, 0f, w, h, radius, new TaggedHolder2(path, new RectF()));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shape is painted opaque first; SRC_IN then keeps the source only where that coverage
        // exists, and anti-aliased edges come out partly transparent.
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0f, 0f, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MaskTransformation && ((MaskTransformation) o).mask.equals(mask);
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + mask.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is ID followed by the mask's string form, so the disk cache tells masks apart by
        // that text.
        messageDigest.update((ID + mask).getBytes(Charset.forName("UTF-8")));
    }
}
