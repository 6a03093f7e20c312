package app.core;

/**
 * Decides which loaded ads a request keeps.
 */
public interface RequestFilter {
}
