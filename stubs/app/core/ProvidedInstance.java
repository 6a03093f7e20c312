// Stand-in for navigation's NavDestination, which is not on the class path.
package app.core;

/**
 * A destination of a navigation graph, under the route its builder gives it.
 */
public abstract class ProvidedInstance {
    public String route;
}
