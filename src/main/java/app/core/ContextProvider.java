/*
 * Provider2 that returns the one context it was built with, so every get gives the same instance.
 */
package app.core;

import android.content.Context;

/**
 * Provides the application context to the sessions object graph.
 */
public final class ContextProvider implements Provider2 {
    private final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public Context get() {
        return context;
    }
}
