/*
 * Keeps an analytics collector, typed as Object and fixed at construction, and has no control
 * logic of its own.
 */
package app.core;

/** Controls a player and holds its analytics collector. */
public class PlayerController {
    public final Object analyticsCollector;

    public PlayerController(Object analyticsCollector) {
        this.analyticsCollector = analyticsCollector;
    }
}
