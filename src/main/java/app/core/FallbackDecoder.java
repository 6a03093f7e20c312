/*
 * Delegates every decode to the static decoder. The length and quality arguments are ignored, so
 * the result depends only on the image and the options.
 */
package app.core;

/**
 * Decodes any image whose format has no decoder of its own, as a still bitmap.
 */
public final class FallbackDecoder {
    public final StatusEditorController staticDecoder;

    public FallbackDecoder(StatusEditorController staticDecoder) {
        this.staticDecoder = staticDecoder;
    }

    public DecodedImage decode(EncodedImage image, int length, ImageQuality quality, DecodeOptions options) {
        return staticDecoder.decodeStaticImage(image, options);
    }
}
