/*
 * Base class for drawers; a subclass paints onto the given canvas within a box of width by height.
 */
package app.core;

import android.graphics.Canvas;

/**
 * Paints something onto a canvas, in a box of the given size.
 */
public abstract class CanvasPainter {

    public abstract void paint(Canvas canvas, int width, int height);
}
