package app.core;

/**
 * Marks where a list of loaded items came from; the loaders hand it on with the items unchanged.
 */
public interface LoadSource {
}
