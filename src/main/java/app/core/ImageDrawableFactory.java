package app.core;

/**
 * A decoder of decoded images: it takes bitmaps and answers each with the drawable that shows
 * it.
 */
public interface ImageDrawableFactory extends ResourceDecoder {
}
