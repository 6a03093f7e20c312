/*
 * Bundles the context and executor given at construction with a mutable advertising-id client that
 * starts null and an enabled flag that starts true.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * The context, background executor and advertising-id client that the crash reporter and the
 * ad-id tasks share.
 */
public final class AppContext2 {
    public final Context context;
    public final Executor executor;
    // Whether the advertising-id client may be created.
    public boolean enabled = true;
    public AdIdClient idClient;

    public AppContext2(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }
}
