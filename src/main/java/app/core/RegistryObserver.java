/*
 * Stores the observer registry it forwards to and has no behaviour of its own.
 */
package app.core;

/**
 * An observer that hands on to the observers of a registry, so nested stores reach them too.
 */
public final class RegistryObserver {
    public final ObserverRegistry registry;

    public RegistryObserver(ObserverRegistry registry) {
        this.registry = registry;
    }
}
