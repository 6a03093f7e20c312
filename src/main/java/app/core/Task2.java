/*
 * Single-method interface for an action that takes nothing and returns nothing.
 */
package app.core;

public interface Task2 {
    void run();
}
