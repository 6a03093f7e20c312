package app.core;

/**
 * The remote measurement service once it is bound.
 */
public interface ServiceInterface {
}
