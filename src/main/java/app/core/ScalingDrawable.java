/*
 * Draws a wrapped drawable inside its own bounds through a Matrix chosen by scaleType.
 * configureBounds runs on every bounds change: it sizes the wrapped drawable to its intrinsic size
 * and builds the matrix. draw clips to the bounds and applies that matrix. A change to scaleType,
 * or to the wrapped picture's size, takes effect only after configureBounds runs again.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws another drawable scaled into its bounds by a {@link ScalingType}; after the type changes,
 * {@link #configureBounds()} works out the new placement.
 */
public final class ScalingDrawable extends Drawable {
    public final Drawable wrapped;
    public ScalingType scaleType = ScalingType.FIT_CENTER;
    private final Matrix matrix = new Matrix();

    public ScalingDrawable(Drawable wrapped) {
        this.wrapped = wrapped;
    }

    /** Sizes the picture to its own size and works out the matrix that places it. */
    public void configureBounds() {
        Rect bounds = getBounds();
        int w = wrapped.getIntrinsicWidth();
        int h = wrapped.getIntrinsicHeight();
        // The reset comes before the early return, so a FIT_XY or sizeless picture never keeps a
        // stale scale from an earlier type.
        matrix.reset();
        // A picture with no intrinsic size, which reports 0 or -1, cannot be scaled by ratio. It
        // is stretched to fill the bounds, just as FIT_XY always is.
        if (w <= 0 || h <= 0 || scaleType == ScalingType.FIT_XY) {
            wrapped.setBounds(bounds);
            return;
        }
        // From here on the picture lives in its own 0,0,w,h space, and the matrix maps that space
        // into the bounds.
        wrapped.setBounds(0, 0, w, h);
        RectF src = new RectF(0, 0, w, h);
        RectF dst = new RectF(bounds);
        switch (scaleType) {
            case FIT_START:
                matrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                break;
            case FIT_END:
                matrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                break;
            case CENTER:
                // No scaling is applied: a 50x50 picture in 200x100 bounds at 0,0 is shifted by
                // 75,25. A picture larger than the bounds is centred and cut by the clip.
                matrix.setTranslate(bounds.left + (bounds.width() - w) / 2f, bounds.top + (bounds.height() - h) / 2f);
                break;
            case CENTER_INSIDE:
            case CENTER_CROP: {
                float sx = bounds.width() / (float) w;
                float sy = bounds.height() / (float) h;
                // Crop takes the larger ratio so the picture covers the bounds; inside takes the
                // smaller ratio, capped at 1, so it never enlarges. For 200x100 bounds and a 50x50
                // picture, sx is 4 and sy is 2. Crop scales by 4 to 200x200 and shifts by 0,-50,
                // so the clip hides 50 pixels at the top and bottom. Inside keeps scale 1 and
                // shifts by 75,25.
                float scale = scaleType == ScalingType.CENTER_CROP ? Math.max(sx, sy) : Math.min(1f, Math.min(sx, sy));
                matrix.setScale(scale, scale);
                matrix.postTranslate(bounds.left + (bounds.width() - w * scale) / 2f, bounds.top + (bounds.height() - h * scale) / 2f);
                break;
            }
            default:
                // FIT_CENTER and any unlisted type scale uniformly to fit and are centred.
                matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                break;
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        configureBounds();
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        // Clipping first keeps a cropped or oversized picture from drawing outside the bounds.
        // restoreToCount then undoes both the clip and the matrix for whatever draws next.
        canvas.clipRect(getBounds());
        canvas.concat(matrix);
        wrapped.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        wrapped.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
