package app.core;

/**
 * A source of app-check tokens that a provider listens to once it becomes available.
 */
public interface InternalTokenSource {
}
