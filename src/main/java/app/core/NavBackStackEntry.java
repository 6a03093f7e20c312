/*
 * Wraps the value a back-stack entry was opened with.
 */
package app.core;

/**
 * One entry of a navigation back stack: the value (the route's arguments) that it was opened with.
 */
public final class NavBackStackEntry {
    public final Object value;

    public NavBackStackEntry(Object value) {
        this.value = value;
    }
}
