/*
 * Groups what draws one animated image: the frame cache it shares, the image, the target bounds
 * and the equality mode. It holds these values only.
 */
package app.core;

import android.graphics.Rect;

/**
 * Draws the frames of an animated image into given bounds, caching frames in a cache shared by
 * the backends of one factory; useDeepEquals says whether frames are compared by content.
 */
public class AnimatedImageBackend {
    public final AnimationCache cache;
    public final Object image;
    public final Rect bounds;
    public final boolean useDeepEquals;

    public AnimatedImageBackend(Object cache, Object image, Rect bounds, boolean useDeepEquals) {
        // Typed as Object in the signature but cast here, so any value that is not an
        // AnimationCache throws ClassCastException.
        this.cache = (AnimationCache) cache;
        this.image = image;
        this.bounds = bounds;
        this.useDeepEquals = useDeepEquals;
    }
}
