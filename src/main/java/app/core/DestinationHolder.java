/*
 * Immutable pair of a NavDestination and the scope object it is shown in; both are set once in the
 * constructor, and neither is checked for null.
 */
package app.core;

/**
 * Holds a navigation destination together with the scope that it is shown in.
 */
public final class DestinationHolder {
    public final NavDestination destination;
    public final Object scope;

    public DestinationHolder(NavDestination destination, Object scope) {
        this.destination = destination;
        this.scope = scope;
    }
}
