package app.core;

/**
 * The last state a holder receives; nothing follows it.
 */
public final class TerminalState implements HolderState {
}
