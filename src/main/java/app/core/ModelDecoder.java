/*
 * Pairs a check of whether a model is supported with decoding that model at a given width and
 * height.
 */
package app.core;

public interface ModelDecoder {
   boolean handles(Object model);

   LoadResult decode(Object model, int width, int height, LoadOptions options);
}
