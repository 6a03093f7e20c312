/*
 * Immutable pairing of a component's registered name with the Formatter that creates it.
 */
package app.core;

/**
 * A component as the container registers it: its name and the factory that makes it.
 */
public final class ComponentEntry {
    public final String name;
    public final Formatter factory;

    public ComponentEntry(String name, Formatter factory) {
        this.name = name;
        this.factory = factory;
    }
}
