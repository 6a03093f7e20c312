/*
 * Single-method factory, usable as a lambda that builds one component from a container.
 */
package app.core;

/**
 * Makes a component from the container that holds its dependencies.
 */
public interface ContainerFactory {
    Object create(ComponentContainer container);
}
