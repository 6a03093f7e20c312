// Stand-in for the loader of the Google Mobile Ads query info generator: the ads service's remote
// module can't be loaded in this build.
package app.core;

import android.content.Context;

/**
 * Loads the query info generator from the ads service's remote module. That module is not
 * present in this build, so nothing is loaded.
 */
public final class QueryGeneratorLoader {
    public final ClientFactory clientFactory;
    public final Context context;
    public final AdapterFactory adapterFactory;

    public QueryGeneratorLoader(ClientFactory clientFactory, Context context, AdapterFactory adapterFactory) {
        this.clientFactory = clientFactory;
        this.context = context;
        this.adapterFactory = adapterFactory;
    }

    /** The generator, or null when the remote module is unavailable, as it always is here. */
    public Object load(Context context, boolean allowLocal) {
        return null;
    }
}
