/*
 * Holds one mutable count of pending jobs that callers read and change directly.
 */
package app.core;

/**
 * Counts the jobs still pending; each finished job takes one off.
 */
public class PendingCounter {
    public int pendingCount;
}
