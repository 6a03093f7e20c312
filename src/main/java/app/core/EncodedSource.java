/*
 * Pairs a reference to an image's encoded bytes with the options of its request, both held as
 * plain objects for the decoder to read.
 */
package app.core;

/**
 * Encoded image data to decode: a counted reference to its bytes and the options of the image
 * request.
 */
public final class EncodedSource {
    public final Object bufferRef;
    public final Object imageOptions;

    public EncodedSource(Object bufferRef, Object imageOptions) {
        this.bufferRef = bufferRef;
        this.imageOptions = imageOptions;
    }
}
