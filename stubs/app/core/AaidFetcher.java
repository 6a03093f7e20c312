// Stand-in: the Tenor SDK's advertising-ID lookup; no advertising-ID service runs here.
package app.core;

import android.content.Context;

/**
 * Stand-in for fetching the advertising ID that search requests may carry: it starts an
 * {@link AdIdClient}, which holds no ID here.
 */
public final class AaidFetcher {
    private AaidFetcher() {
    }

    public static AdIdClient fetch(Context context) {
        AdIdClient client = new AdIdClient(context, 30000L, false);
        try {
            client.start(true);
        } catch (Exception e) {
            return null;
        }
        return client;
    }
}
