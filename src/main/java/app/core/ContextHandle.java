/*
 * Holds one context, stored as given rather than turned into the application context.
 */
package app.core;

import android.content.Context;

/**
 * Wraps the context that is handed to the query-info generator.
 */
public final class ContextHandle {
    public final Context context;

    public ContextHandle(Context context) {
        this.context = context;
    }
}
