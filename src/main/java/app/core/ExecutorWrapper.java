package app.core;

/**
 * Marks a holder that hands its work on to an executor.
 */
public interface ExecutorWrapper {
}
