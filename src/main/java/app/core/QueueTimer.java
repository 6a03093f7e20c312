/*
 * Two constants that key the store queue's delayed jobs, so a caller can find one by name.
 */
package app.core;

/**
 * Names of the delayed jobs of the local store's queue, so that each can be found and run early.
 */
public enum QueueTimer {
    INDEX_BACKFILL,
    GARBAGE_COLLECTION
}
