package app.core;

/**
 * Marks a suspend block's state as failed.
 */
public interface FailedBlock {
}
