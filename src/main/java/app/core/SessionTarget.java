/*
 * Holds, fixed at construction, the player session object that a stop task acts on.
 */
package app.core;

/**
 * Holds the player session that a stop task stops.
 */
public final class SessionTarget {
    public final Object target;

    public SessionTarget(Object target) {
        this.target = target;
    }
}
