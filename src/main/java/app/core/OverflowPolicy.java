/*
 * The three choices a full buffer can take.
 */
package app.core;

/**
 * What a buffered flow does when its buffer is full: wait for room, drop the oldest value or drop
 * the newest one.
 */
public enum OverflowPolicy {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
