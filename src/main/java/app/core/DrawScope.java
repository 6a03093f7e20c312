/*
 * Wraps a Canvas of a fixed size and draws rectangles and filled paths, building a new
 * anti-aliased Paint for each call. Points and sizes travel as longs built by pack and read back
 * by first and second.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws onto a canvas of a given size. Sizes and points are two floats packed in a long: the
 * first in the upper 32 bits, the second in the lower.
 */
public class DrawScope {
    public final Canvas canvas;
    private final long size;

    public DrawScope(Canvas canvas, float width, float height) {
        this.canvas = canvas;
        this.size = pack(width, height);
    }

    /** The width and height of the drawing area, packed. */
    public long size() {
        return size;
    }

    /** Strokes a rectangle at the packed top-left point with the packed size. */
    public void drawRect(Color color, long topLeft, long rectSize, StrokeStyle style) {
        // A fresh Paint on each call keeps one draw's style from carrying into the next.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color.argb);
        // The stroke style sets the paint's style fields before the draw.
        style.applyTo(paint);
        float left = first(topLeft);
        float top = second(topLeft);
        // Right and bottom come from adding the size, so topLeft (10, 20) with size (30, 40)
        // covers 10,20 to 40,60.
        canvas.drawRect(left, top, left + first(rectSize), top + second(rectSize), paint);
    }

    /** Fills the path. */
    public void drawPath(PathFactory path, Color color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color.argb);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path.path, paint);
    }

    private static long pack(float first, float second) {
        // Raw bits keep any float exact, NaN included, and the mask stops the second value's sign
        // bit from filling the upper half.
        return ((long) Float.floatToRawIntBits(first) << 32)
                | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
    }

    private static float first(long packed) {
        // Shifting then casting to int keeps exactly the upper 32 bits.
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    private static float second(long packed) {
        // The int cast keeps the lower 32 bits.
        return Float.intBitsToFloat((int) packed);
    }
}
