package app.core;

/**
 * The settings that an artwork loader is made with.
 */
public interface LoaderConfig {
}
