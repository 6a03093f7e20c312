/*
 * Holds one listener object, set at construction and never changed.
 */
package app.core;

/** Binds an event listener to the measurement service. */
public class ListenerBinder {
    public final Object listener;

    public ListenerBinder(Object listener) {
        this.listener = listener;
    }
}
