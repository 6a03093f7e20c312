/*
 * Keeps an application context for sending reports.
 */
package app.core;

import android.content.Context;

/**
 * Holds the application context that error and telemetry reports are sent with.
 */
public class ErrorListener {
    public final Context context;

    public ErrorListener(Context context) {
        // Takes the application context so that an activity passed in is not held; context must
        // not be null.
        this.context = context.getApplicationContext();
    }
}
