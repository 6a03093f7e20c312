package app.core;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Paints a drawable, stretched over the box.
 */
public final class DrawablePainter extends CanvasPainter {
    public final Drawable drawable;

    public DrawablePainter(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void paint(Canvas canvas, int width, int height) {
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
    }
}
