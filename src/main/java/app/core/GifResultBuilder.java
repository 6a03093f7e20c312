/*
 * A mutable holder whose fields start null and are filled one by one.
 */
package app.core;

import java.util.List;

/**
 * Collects the parts of a decoded GIF result: the image, its preview bitmap, its decoded frames
 * and its source.
 */
public final class GifResultBuilder {
    public Object image;
    public SharedRef previewBitmap;
    public List<?> decodedFrames;
    public String source;
}
