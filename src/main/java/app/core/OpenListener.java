/*
 * A callback with a single onOpen notification.
 */
package app.core;

/**
 * Told when something it watches is opened.
 */
public interface OpenListener {
    void onOpen();
}
