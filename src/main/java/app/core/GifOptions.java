/*
 * Declares two Glide memory options with defaults: DISABLE_ANIMATION defaults to false, so
 * animation stays on unless set, and DECODE_FORMAT falls back to DecodeFormat.DEFAULT.
 */
package app.core;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

/**
 * Options for loading and displaying GIF data.
 */
public abstract class GifOptions {
    public static final Option<Boolean> DISABLE_ANIMATION;
    public static final Option<DecodeFormat> DECODE_FORMAT = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);

    static {
        Boolean defaultValue = Boolean.FALSE;
        DISABLE_ANIMATION = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", defaultValue);
    }
}
