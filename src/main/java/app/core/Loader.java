package app.core;

/**
 * A model loader that a hub builds for a model and data class.
 */
public interface Loader {
}
