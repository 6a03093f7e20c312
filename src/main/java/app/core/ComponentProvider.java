/*
 * Creates a component from dependencies resolved through a ComponentLookup.
 */
package app.core;

/**
 * Makes a component from the components it depends on.
 */
public interface ComponentProvider {

    Object createExecutor(ComponentLookup lookup);
}
