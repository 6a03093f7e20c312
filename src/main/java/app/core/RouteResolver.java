/*
 * Static helper that turns an optional output device and a routing preference into a new
 * RouteHolder.
 */
package app.core;

import android.content.Context;
import android.media.AudioDeviceInfo;

/**
 * Picks the audio route for an output device.
 */
public final class RouteResolver {
    private RouteResolver() {
    }

    /**
     * The route to the device; the built-in speaker gives the default route when external outputs
     * are preferred and the device is not one.
     */
    public static RouteHolder resolve(Context context, RouteConfig config, AudioDeviceInfo device) {
        RouteHolder route = new RouteHolder();
        // A missing device counts as the speaker, so it also ends up on the default route.
        boolean speaker = device == null || device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER;
        // For example, preferExternal true with the built-in speaker gives null, the default
        // route, while wired headphones are kept. With preferExternal false or no config, the
        // device is kept as given.
        route.device = config != null && config.preferExternal && speaker ? null : device;
        return route;
    }
}
