/*
 * An immutable value holding an ads request's app name, its extras bundle and the nested
 * parameters, all fixed by the constructor.
 */
package app.core;

import android.os.Bundle;

/**
 * What an ads request says about the app: its name, the extras that go with each request and
 * the request parameters (the topics mode among them).
 */
public final class AppInfo2 {
    public final String name;
    public final Bundle extras;
    public final Params params;

    public AppInfo2(String name, Bundle extras, Params params) {
        this.name = name;
        this.extras = extras;
        this.params = params;
    }

    /** The request parameters; mode 2 turns topics off. */
    public static final class Params {
        /**
         * Stored as given; the constructor does not check its range.
         */
        public final int mode;

        public Params(int mode) {
            this.mode = mode;
        }
    }
}
