/*
 * Holds the context that a shared component was made for, fixed at construction.
 */
package app.core;

/**
 * The component that the app's event builders share ({@link ComponentHolder#DEFAULT}): the
 * context it was made for.
 */
public final class SharedComponent {
    public final Object context;

    public SharedComponent(Object context) {
        this.context = context;
    }
}
