/*
 * Keys one frame by the base key's uri and the frame number, and keeps the whole base key as well.
 */
package app.core;

/**
 * The key of one frame of the animated image that the base key names.
 */
public final class FrameKey extends FrameCacheKey {
    public final CacheKeyBase base;

    public FrameKey(CacheKeyBase base, int frameNumber) {
        super(base.uri, frameNumber);
        this.base = base;
    }
}
