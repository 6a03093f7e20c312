package app.core;

/**
 * A platform feature whose support the app asks about by name.
 */
public interface Feature {
}
