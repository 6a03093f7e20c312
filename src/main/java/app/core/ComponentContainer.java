/*
 * Looks up a component's dependencies by type key.
 */
package app.core;

/**
 * Hands out the dependencies of a component: by class or qualified type, or as a provider.
 */
public interface ComponentContainer {

    Object get(Object type);

    /**
     * The default provider lookup returns whatever get returns.
     */
    default Object getProvider(Class type) {
        return get(type);
    }
}
