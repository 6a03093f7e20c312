/*
 * Tracks one ad load with mutable fields. isLoaded reads only loadedAd, so it stays true after
 * loading stops until the ad is cleared.
 */
package app.core;

import android.content.Context;

/**
 * Load state of one full-screen ad: the context it loads in, whether a load runs, the listener of
 * that load and the ad it produced.
 */
public class LoadController {
    public final Context host;
    public boolean loading;
    public LoadCallback callback;
    public Object loadedAd;

    public LoadController(Context host) {
        this.host = host;
    }

    public boolean isLoaded() {
        return loadedAd != null;
    }
}
