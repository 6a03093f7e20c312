package app.core;

/**
 * Receives the ad loaded for a placement.
 */
public interface PlacementHandler {
}
