/*
 * A named marker for a list.
 */
package app.core;

/**
 * Marks a list by name, such as the empty list of a configuration.
 */
public final class ListMarker {
    public final String name;

    public ListMarker(String name) {
        this.name = name;
    }
}
