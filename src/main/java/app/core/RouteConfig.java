/*
 * Immutable flag that says whether an external audio output should be chosen over the built-in
 * speaker; RouteResolver reads it.
 */
package app.core;

/**
 * How audio output is routed: whether a connected output device is preferred to the speaker.
 */
public final class RouteConfig {
    public final boolean preferExternal;

    public RouteConfig(boolean preferExternal) {
        this.preferExternal = preferExternal;
    }
}
