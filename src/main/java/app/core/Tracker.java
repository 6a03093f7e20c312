package app.core;

/**
 * The settings a component reads its behaviour from.
 */
public interface Tracker {
}
