package app.core;

/**
 * The artwork loader's default settings: it holds none of its own, so every loader works the same.
 */
public final class DefaultLoaderConfig implements LoaderConfig {
}
