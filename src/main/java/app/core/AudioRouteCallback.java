/*
 * Keeps the last route passed to updateRoute in a public field; the class never reads context,
 * config or device itself.
 */
package app.core;

import android.media.AudioDeviceInfo;

/**
 * Follows the output device that audio is routed to and updates the route when it changes.
 */
public class AudioRouteCallback {
    public Object context;
    public Object config;
    public Object device;
    public RouteHolder route;

    /** Takes the newly resolved route. */
    public void updateRoute(RouteHolder newRoute) {
        this.route = newRoute;
    }
}
