/*
 * Keeps the application context of whatever context it is given.
 */
package app.core;

import android.content.Context;

/**
 * The app's context as a component that the component container hands out.
 */
public final class Context22 {
    public final Context context;

    public Context22(Context context) {
        // Storing the application context means an activity passed in is not held, only the
        // app-wide context.
        this.context = context.getApplicationContext();
    }
}
