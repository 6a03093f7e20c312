/*
 * Mutable holder of the chosen output device, where null means the platform's default route.
 */
package app.core;

/**
 * The audio route that playback currently uses: its output device, or null for the default.
 */
public final class RouteHolder {
    public Object device;
}
