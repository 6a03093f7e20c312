/*
 * Pairs a route with default arguments, and merges a caller's arguments over those defaults into a
 * fresh bundle.
 */
package app.core;

import android.os.Bundle;

/** A place that navigation can go to: its route and the arguments it has by default. */
public class Destination {
    public final String route;
    public final Bundle defaultArgs;

    public Destination(String route, Bundle defaultArgs) {
        this.route = route;
        this.defaultArgs = defaultArgs;
    }

    /** The given arguments over this destination's defaults; either may be null. */
    public Bundle withDefaultArgs(Bundle args) {
        // The defaults are copied into a new bundle, so the merge never changes defaultArgs
        // itself; with both sides null the result is an empty bundle.
        Bundle merged = defaultArgs != null ? new Bundle(defaultArgs) : new Bundle();
        if (args != null) {
            // putAll overwrites equal keys, so the caller's value wins: defaults {a=1, b=2} with
            // args {b=3} give {a=1, b=3}.
            merged.putAll(args);
        }
        return merged;
    }
}
