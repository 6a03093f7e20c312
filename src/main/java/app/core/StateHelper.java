/*
 * Declares one operation, clearState, which drops the state an implementation keeps.
 */
package app.core;

/**
 * Keeps state that a posted task clears.
 */
public interface StateHelper {
    void clearState();
}
