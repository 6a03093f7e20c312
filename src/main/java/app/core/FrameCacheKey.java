/*
 * Cache key that adds a frame number to the base key, so each frame of one URI is a separate
 * entry. equals casts only after super.equals holds.
 */
package app.core;

/**
 * A cache key that names one frame of an animated image.
 */
public class FrameCacheKey extends CacheKeyBase {
    public final int frameNumber;

    public FrameCacheKey(String uri, int frameNumber) {
        super(uri);
        this.frameNumber = frameNumber;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && ((FrameCacheKey) o).frameNumber == frameNumber;
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 1013 + frameNumber;
    }
}
