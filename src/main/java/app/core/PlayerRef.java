package app.core;

/**
 * The player that a control view drives.
 */
public interface PlayerRef {
}
