/*
 * Contract for a single action that takes no arguments and returns nothing.
 */
package app.core;

public interface ActionHandler {
    void execute();
}
