/*
 * Turns an EncodedImage into a DecodedImage, given a byte length, a target quality and decode
 * options.
 */
package app.core;

/**
 * Decodes an encoded image of a given length and quality.
 */
public interface EncodedImageDecoder {
    DecodedImage decode(EncodedImage image, int length, ImageQuality quality, DecodeOptions options);
}
