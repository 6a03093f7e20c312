package app.core;

/**
 * Wraps a failure cause together with the VideoFormat it concerns.
 * A failed render request carries the metadata of the renderer's last frame instead.
 */
public final class RenderException extends Exception {
    public final VideoFormat format;

    /** The renderer's frame when the failure came from a render request; null otherwise. */
    public final FrameMetadata frame;

    public RenderException(Throwable cause, VideoFormat format) {
        super(cause);
        this.format = format;
        this.frame = null;
    }

    public RenderException(Throwable cause, FrameMetadata frame) {
        super(cause);
        this.format = null;
        this.frame = frame;
    }
}
