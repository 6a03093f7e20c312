/*
 * Wraps a drawable and paints it through a PorterDuff colour filter built once from the tint and
 * the blend mode. Sizes come from the wrapped drawable. Each draw lends the wrapped drawable this
 * wrapper's bounds and filter for that call only, so it ends each draw with its own filter.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Draws another drawable (an SVG picture) in one colour: its shape keeps its alpha and takes the
 * tint. The wrapped drawable is kept so that a new tint can replace this one.
 */
public final class TintedDrawable extends Drawable {
    public final Drawable wrapped;
    public final int color;
    private final PorterDuffColorFilter filter;

    /** With {@code keepShape} the tint fills only the drawn pixels (SRC_IN), else it covers them (SRC_ATOP). */
    public TintedDrawable(Drawable wrapped, int color, boolean keepShape) {
        this.wrapped = wrapped;
        this.color = color;
        this.filter = new PorterDuffColorFilter(color, keepShape ? PorterDuff.Mode.SRC_IN : PorterDuff.Mode.SRC_ATOP);
        // Starts with the wrapped drawable's bounds, so it draws in the same place until new
        // bounds are set.
        setBounds(wrapped.getBounds());
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds are pushed on every draw, so bounds set on this wrapper after construction still
        // reach the wrapped drawable.
        wrapped.setBounds(getBounds());
        ColorFilter previous = wrapped.getColorFilter();
        wrapped.setColorFilter(filter);
        wrapped.draw(canvas);
        // Puts back whatever filter the wrapped drawable had, so other holders of it are not left
        // tinted.
        wrapped.setColorFilter(previous);
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The tint is this drawable's colour filter; another one is not applied on top.
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
