/*
 * Produces CanvasPainter objects that draw one given bitmap scaled to whatever size they are asked
 * to paint.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Makes painters of bitmaps.
 */
public final class PainterFactory {

    private PainterFactory() {
    }

    /**
     * A painter that draws the bitmap stretched over the box; the flags are the paint's flags,
     * such as filtering when scaled.
     */
    public static CanvasPainter fromBitmap(final AndroidBitmap image, final int flags) {
        return new CanvasPainter() {
            // Made once for each painter and reused on every draw.
            private final Paint paint = new Paint(flags);

            @Override
            public void paint(Canvas canvas, int width, int height) {
                // A null source rectangle draws the whole bitmap; the destination is rebuilt on
                // each call to match the size given.
                canvas.drawBitmap(image.bitmap, null, new Rect(0, 0, width, height), paint);
            }
        };
    }
}
