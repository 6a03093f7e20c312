/*
 * Draws an anti-aliased rounded rectangle of one colour that fills the drawable's bounds. When
 * useCompatPadding is set, each axis is shrunk by the horizontal and vertical amounts ShadowMath
 * returns. The rectangle is recomputed into boundsF on every bounds change and reused by draw,
 * which only fills it with the stored radius.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card background: a rounded rectangle of one colour, inset by the shadow padding when the card
 * uses compat padding.
 */
public final class RoundRectBackground extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF boundsF = new RectF();
    /**
     * radius, padding and the two flags are public and mutable. After changing padding, radius or
     * a flag, call updateBounds(null) so the inset rectangle matches; draw alone picks up only the
     * new radius.
     */
    public float radius;
    public float padding;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;

    public RoundRectBackground(int color, float radius) {
        this.radius = radius;
        paint.setColor(color);
    }

    /** Recomputes the drawn rectangle from bounds (the current bounds when null). */
    public void updateBounds(Rect bounds) {
        // A null argument reuses getBounds(), so a caller can refresh after changing a field
        // without knowing the bounds.
        Rect area = bounds != null ? bounds : getBounds();
        boundsF.set(area.left, area.top, area.right, area.bottom);
        if (useCompatPadding) {
            float horizontal = ShadowMath.horizontalPadding(padding, radius, preventCornerOverlap);
            float vertical = ShadowMath.verticalPadding(padding, radius, preventCornerOverlap);
            // inset moves both sides of each axis inward. For example, bounds 0,0,100,60 with a
            // horizontal inset of 4 and a vertical inset of 6 become 4,6,96,54.
            boundsF.inset(horizontal, vertical);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always TRANSLUCENT, because anti-aliased rounded corners leave partly covered pixels
        // whatever the colour.
        return PixelFormat.TRANSLUCENT;
    }
}
