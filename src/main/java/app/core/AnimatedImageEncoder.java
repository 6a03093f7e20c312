/*
 * Decodes an encoded source of a given length into a closeable animated image.
 */
package app.core;

/**
 * Decodes an encoded animated image (such as a GIF) into a closeable image.
 */
public interface AnimatedImageEncoder {

    /**
     * length is the number of encoded bytes to read from source.
     */
    CloseableResult createAnimatedImage(EncodedSource source, int length, QualityInfo quality, DecodeOptions options);
}
