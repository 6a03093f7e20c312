/*
 * A single action with no arguments and no result, so it fits a lambda.
 */
package app.core;

/**
 * Runs when a wait has run out.
 */
public interface TimeoutCallback {

    void run();
}
