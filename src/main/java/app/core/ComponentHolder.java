/*
 * Mutable pair of a provided component and its source value. DEFAULT is volatile, so a shared
 * component set on one thread is visible to others.
 */
package app.core;

/**
 * Holds a component for the providers that hand it out: component is the provided instance, value
 * the app component it came from. DEFAULT is the shared component, set when it is first made.
 */
public final class ComponentHolder {
    public static volatile SharedComponent DEFAULT;

    public Object component;
    public Object value;

    public ComponentHolder(Object component, Object value) {
        this.component = component;
        this.value = value;
    }
}
