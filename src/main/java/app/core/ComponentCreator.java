/*
 * Factory that builds one component from dependencies found in a ComponentLookup.
 */
package app.core;

/**
 * Creates one component, looking up what it depends on in the given container.
 */
public interface ComponentCreator {
    Object create(ComponentLookup container);
}
