/*
 * A single-method callback for queued work; perform takes no arguments and returns nothing.
 */
package app.core;

/**
 * An action queued to run later.
 */
public interface QueuedAction {

    void perform();
}
