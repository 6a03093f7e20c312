/*
 * One callback that callers apply in turn to each entry they hold.
 */
package app.core;

/**
 * An action run once on each entry of a set, such as each listener that an event is sent to.
 */
public interface Cleaner {
    void applyToEntry(Object entry);
}
