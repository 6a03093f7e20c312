/*
 * Sources that say which models they accept and turn one into a resource at a target size.
 */
package app.core;

/**
 * Loads the data of a model (an address, a file, a uri) for the image loader.
 */
public interface LoaderSource {
    boolean handles(Object model);

    Resource load(Object model, int width, int height, Options options);
}
