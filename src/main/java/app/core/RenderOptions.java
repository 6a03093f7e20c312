/*
 * Copies mode and size from a value holder at construction. bitrate stays 0, which lets the
 * encoder choose, until it is set.
 */
package app.core;

/**
 * The options of one video render: the render mode, the output size and frame rate, and the
 * bitrate (0 lets the encoder choose).
 */
public final class RenderOptions {
    public final int mode;
    public final CanvasSize size;
    public int bitrate;

    public RenderOptions(ValueHolder options) {
        this.mode = options.mode;
        this.size = options.size;
    }
}
