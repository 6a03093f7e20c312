/*
 * The contract that ImageConversions and ImagePainter rely on: they read the width and height,
 * then call draw on a canvas.
 */
package app.core;

import android.graphics.Canvas;

/**
 * A loaded image that can draw itself: its size in pixels, its size in memory, and whether its
 * pixels may be shared with other images.
 */
public interface Image {

    void draw(Canvas canvas);

    long getByteCount();

    int getWidth();

    int getHeight();

    boolean isShareable();
}
