package app.core;

/**
 * Told of clicks on a custom-format ad loaded under a key.
 */
public interface TargetListHandler {
}
