package app.core;

/**
 * Marks a callback holder that the app may finish with.
 */
public interface Finishable {
}
