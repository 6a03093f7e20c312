// Stand-in for Fresco's animated image factory, which is not on the class path: it only holds the
// parts that the app's animated image code builds once and caches.
package com.facebook.fresco.animation.factory;

import app.core.GifImageFactory;

/**
 * Stand-in of the animated factory: a is the bitmap factory handed to the GIF decoder, d and k its
 * decoding flags, e the GIF image factory and g the animation helper, both made on first use.
 */
public final class AnimatedFactoryV2Impl {
    public final Object a;
    public final boolean d;
    public GifImageFactory e;
    public Object g;
    public final boolean k;

    public AnimatedFactoryV2Impl(Object bitmapFactory, boolean useDeepEquals, boolean downscaleFrames) {
        this.a = bitmapFactory;
        this.d = useDeepEquals;
        this.k = downscaleFrames;
    }
}
