/*
 * A builder for Glide RequestOptions. Each call replaces the held options with the result of the
 * RequestOptions method, and build hands those options back for a request's apply.
 */
package app.core;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Builds Glide {@link RequestOptions} step by step: a bitmap transformation, required or optional,
 * and a placeholder.
 */
public final class ImageOptions {
    private RequestOptions options = new RequestOptions();

    /** Applies the transformation; when not required, only to images that it suits. */
    public ImageOptions transform(Transformation<Bitmap> transformation, boolean required) {
        // transform applies to every image, while optionalTransform skips image types that the
        // transformation cannot handle instead of failing.
        options = required ? options.transform(transformation) : options.optionalTransform(transformation);
        return this;
    }

    /** Shows the drawable while the image loads, and for a missing image. */
    public ImageOptions placeholder(int drawableRes) {
        options = options.placeholder(drawableRes);
        return this;
    }

    public RequestOptions build() {
        return options;
    }
}
