package app.core;

/**
 * Receives the custom-format ad loaded under a key.
 */
public interface TargetHandler {
}
