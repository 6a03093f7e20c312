/*
 * A CanvasPainter that stretches the image's drawing to fill the given box, without keeping the
 * aspect ratio.
 */
package app.core;

import android.graphics.Canvas;

/**
 * Paints an image scaled to fill the box.
 */
public final class ImagePainter extends CanvasPainter {
    public final Image image;

    public ImagePainter(Image image) {
        this.image = image;
    }

    @Override
    public void paint(Canvas canvas, int width, int height) {
        int saved = canvas.save();
        // An image with no width or height is drawn unscaled, which avoids dividing by zero. For
        // example, a 100 by 50 image in a 200 by 200 box is scaled by 2 horizontally and 4
        // vertically.
        if (image.getWidth() > 0 && image.getHeight() > 0) {
            canvas.scale(width / (float) image.getWidth(), height / (float) image.getHeight());
        }
        image.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
