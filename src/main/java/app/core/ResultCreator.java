package app.core;

/**
 * Makes the result of a request once its response arrives.
 */
public interface ResultCreator {
}
