/*
 * Declares a single start operation for things that can be started.
 */
package app.core;

public interface Startable {
    void start();
}
