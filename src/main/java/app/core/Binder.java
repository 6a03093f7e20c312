package app.core;

/**
 * Marks a helper that binds a component to the work it serves.
 */
public interface Binder {
}
