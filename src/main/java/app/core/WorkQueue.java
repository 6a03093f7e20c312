package app.core;

/**
 * The queue that a client's background work runs on, one task after another.
 */
public interface WorkQueue {
}
