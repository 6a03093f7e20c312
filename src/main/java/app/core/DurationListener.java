package app.core;

/**
 * The host of a {@link DurationSheet}: the editor screen, which stores the duration it picks.
 */
public interface DurationListener {
}
