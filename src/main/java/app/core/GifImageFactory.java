/*
 * Holds the drawable and bitmap factories and the downscaling flag that GIF animations are built
 * with. createImage wraps an already decoded GifImage in a CloseableResult.
 */
package app.core;

import com.facebook.animated.gif.GifImage;

/**
 * Makes animated images from decoded GIFs. gifDecoder is the native GIF module, which this build
 * does not bundle, so the factory's callers refuse GIF decoding.
 */
public final class GifImageFactory {
    /**
     * The field is static and mutable, so one decoder slot is shared by every factory and stays
     * null until something assigns it.
     */
    public static Object gifDecoder;

    public final Object drawableFactory;
    public final Object bitmapFactory;
    public final boolean downscaleFrames;

    public GifImageFactory(Object drawableFactory, Object bitmapFactory, boolean downscaleFrames) {
        this.drawableFactory = drawableFactory;
        this.bitmapFactory = bitmapFactory;
        this.downscaleFrames = downscaleFrames;
    }

    /** Wraps a decoded GIF as the closeable result of the request. */
    public static CloseableResult createImage(Object imageOptions, DecodeOptions options, GifImage image) {
        return new CloseableResult(image);
    }
}
