/*
 * Holds one context and hands it out either typed, through getContext, or as a plain Object,
 * through get.
 */
package app.core;

import android.content.Context;

/**
 * Provides the context that the service clients are made with.
 */
public final class ContextSource {
    public final Context context;

    public ContextSource(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Object get() {
        return context;
    }
}
