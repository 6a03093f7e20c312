package app.core;

/**
 * The default factory a hub uses to join several loaders.
 */
public final class MultiLoaderFactory implements LoaderFactory {
}
