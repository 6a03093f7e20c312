package app.core;

/**
 * Marks a suspend block's state as completed.
 */
public interface CompletedBlock {
}
