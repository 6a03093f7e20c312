/*
 * Adds a content callback to the draw scope. A node's drawing calls drawContent at the point where
 * the wrapped content should appear, before or after its own painting.
 */
package app.core;

import android.graphics.Canvas;

/**
 * The draw scope of a node that wraps content: besides drawing onto the canvas, the node decides
 * when the wrapped content is drawn, so it can paint below it, over it, or both.
 */
public class ContentDrawContext extends DrawScope {
    /** Draws the wrapped content onto the same canvas. */
    private final Runnable content;

    public ContentDrawContext(Canvas canvas, float width, float height, Runnable content) {
        super(canvas, width, height);
        this.content = content;
    }

    /** Draws the wrapped content at this point of the node's drawing. */
    public void drawContent() {
        // Each call draws the content again, so calling it twice paints it twice and not calling
        // it leaves the content undrawn.
        this.content.run();
    }

    /** {@link #drawContent()} under the name that the nodes drawing over it call. */
    public void drawUnderlying() {
        drawContent();
    }
}
