package app.core;

/**
 * The feed that a delegating feed takes its items and values from.
 */
public interface SourceFeed extends PageFeed {
}
