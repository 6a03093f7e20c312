/*
 * Immutable pair of a reported name and its value, which is kept in the field named version.
 */
package app.core;

/**
 * A named value that the app reports about itself, such as its target SDK, device type or
 * installer: the name and the value.
 */
public final class Component40 {
    public final String name;
    public final String version;

    public Component40(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
