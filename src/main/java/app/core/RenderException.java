package app.core;

/**
 * Wraps a failure cause together with the VideoFormat it concerns.
 */
public final class RenderException extends Exception {
    public final VideoFormat format;

    public RenderException(Throwable cause, VideoFormat format) {
        super(cause);
        this.format = format;
    }
}
