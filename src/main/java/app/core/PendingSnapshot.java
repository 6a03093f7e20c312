package app.core;

/**
 * A song card snapshot that waits for its edit to be rebuilt before it is applied.
 */
public final class PendingSnapshot {
}
