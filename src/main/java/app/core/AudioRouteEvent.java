/*
 * Carries two untyped public fields and has no behaviour of its own.
 */
package app.core;

/**
 * A change of the audio output: the route in use and the wrapper that leads to the callback.
 */
public final class AudioRouteEvent {
    public Object route;
    public Object wrapper;
}
