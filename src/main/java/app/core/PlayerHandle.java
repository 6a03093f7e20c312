package app.core;

/** A player whose events are handed to its listeners together with the player itself. */
public interface PlayerHandle {
}
