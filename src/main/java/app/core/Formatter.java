/*
 * Factory interface: one method builds a component from a ComponentContainer.
 */
package app.core;

/**
 * Makes a component from the container that holds its dependencies.
 */
public interface Formatter {

    Object createExecutorService(ComponentContainer container);
}
