/*
 * Base for clients that turn a method number and request into a pending result.
 */
package app.core;

import android.content.Context;

/**
 * A client of a Play services API: it runs a request by method number and gives its pending
 * result.
 */
public abstract class ApiClient {
    public final Context context;

    public ApiClient(Context context) {
        // Keeps the application context rather than the one passed in, so the client does not hold
        // an Activity. A null context throws NullPointerException.
        this.context = context.getApplicationContext();
    }

    public abstract PendingResult execute(int method, Object request);
}
