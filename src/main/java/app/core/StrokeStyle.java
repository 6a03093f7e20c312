/*
 * Stores stroke parameters, with mask bits putting in defaults at construction, and copies them
 * onto an Android Paint.
 */
package app.core;

import android.graphics.Paint;

/**
 * How a shape's outline is stroked: width, miter limit, cap (0 butt, 1 round, 2 square) and join
 * (0 miter, 1 round, 2 bevel). Bit 2 of mask takes the default miter (4) and bit 8 the default
 * join (miter) instead of the arguments given.
 */
public final class StrokeStyle {
    public final float width;
    public final float miter;
    public final int cap;
    public final int join;

    public StrokeStyle(float width, float miter, int cap, int join, int mask) {
        this.width = width;
        // Example: mask 10 sets bits 2 and 8, so miter becomes 4 and join becomes 0, whatever
        // values were passed.
        this.miter = (mask & 2) != 0 ? 4f : miter;
        this.cap = cap;
        this.join = (mask & 8) != 0 ? 0 : join;
    }

    /** Sets the paint up to stroke with this style. */
    public void applyTo(Paint paint) {
        // Setting STROKE replaces any fill style the paint had.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeMiter(miter);
        // Cap and join values other than 1 and 2 fall back to butt and miter.
        paint.setStrokeCap(cap == 1 ? Paint.Cap.ROUND : cap == 2 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
        paint.setStrokeJoin(join == 1 ? Paint.Join.ROUND : join == 2 ? Paint.Join.BEVEL : Paint.Join.MITER);
    }
}
