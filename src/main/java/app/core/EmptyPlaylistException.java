package app.core;

/**
 * Thrown when a playlist position is asked of a timeline that cannot hold it.
 */
public class EmptyPlaylistException extends IllegalStateException {
}
