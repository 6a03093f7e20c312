/*
 * Bundles the context, host, options, filters and callback into one value whose references never
 * change after construction. The constructor stores each argument unchanged and checks none of
 * them for null.
 */
package app.core;

import android.content.Context;

/**
 * One built ad request: the options and targeting it was built with, for the given host, and the
 * callback that gets its result.
 */
public final class AdRequestTask implements AdRequestHandle {
    public final Context context;
    public final AdHost host;
    public final RequestOptions options;
    public final TargetingFilters filters;
    public final RequestCallback callback;

    public AdRequestTask(Context context, AdHost host, RequestOptions options, TargetingFilters filters,
            RequestCallback callback) {
        this.context = context;
        this.host = host;
        this.options = options;
        this.filters = filters;
        this.callback = callback;
    }
}
