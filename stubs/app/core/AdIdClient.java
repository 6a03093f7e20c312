// Stand-in: the advertising-ID service of Google Play services, which this build can't reach.
package app.core;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the advertising-ID client: it keeps its settings and starts, but no device
 * service answers, so it never holds an advertising ID.
 */
public final class AdIdClient {
    public final Context context;
    public final long timeoutMillis;
    public final boolean limitTracking;
    public boolean started;

    public AdIdClient(Context context, long timeoutMillis, boolean limitTracking) {
        this.context = context;
        this.timeoutMillis = timeoutMillis;
        this.limitTracking = limitTracking;
    }

    /** Starts the client; without the device service the ID stays unknown. */
    public void start(boolean waitForConnection) throws IOException, ServiceUnavailableException {
        // Only sets started. Play services' AdvertisingIdClient.start binds to the device service
        // and throws if it cannot connect.
        started = true;
    }
}
