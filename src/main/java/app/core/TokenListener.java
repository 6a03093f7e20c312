package app.core;

/**
 * Told when the app-check token changes.
 */
public interface TokenListener {
}
