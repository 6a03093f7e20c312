/*
 * Accumulates the measured width of text chunks, using the paint of the host's view.
 */
package app.core;

public final class TextWidthMeasurer extends Strings {
    public final MeasureHost host;
    public float textWidth;

    public TextWidthMeasurer(MeasureHost host) {
        this.host = host;
        this.textWidth = 0.0f;
    }

    @Override
    public final void measureChunk(String str) {
        // Adds to the running total, so chunks measuring 10 and 15 leave textWidth at 25.
        float f = this.textWidth;
        // The host's view must be a TextPaintHost.
        TextPaintHost paintHost = (TextPaintHost) this.host.view;
        this.textWidth = paintHost.paint.measureText(str) + f;
    }
}
