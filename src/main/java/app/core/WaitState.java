package app.core;

/**
 * A state that says the holder waits for the next valid one.
 */
public final class WaitState implements HolderState {
}
