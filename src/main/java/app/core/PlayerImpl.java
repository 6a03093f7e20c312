/*
 * Adds one read of a player handle's current timeline, returned untyped.
 */
package app.core;

/** A player whose timeline can be read. */
public interface PlayerImpl extends PlayerHandle {
    Object getCurrentTimeline();
}
