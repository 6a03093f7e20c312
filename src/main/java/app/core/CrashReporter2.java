/*
 * Bundles the dependencies of a store client into one object. The seven constructor arguments
 * become final fields. syncCoordinator and handler stay mutable and are assigned after
 * construction.
 */
package app.core;

import android.content.Context;

/**
 * The client that a store instance talks through: it is made from the context, the database
 * holder, the two token providers, the work queue, the metadata provider and the event builder.
 * Its sync coordinator stays null until a sync engine starts, and handler is the crash handler
 * that reports go to.
 */
public final class CrashReporter2 {
    public final Context context;
    public final MultiRoleHolder holder;
    public final AuthTokenProvider authProvider;
    public final AppCheckTokenProvider appCheckProvider;
    public final WorkQueue queue;
    public final MetadataProvider metadataProvider;
    public final EventBuilder eventBuilder;
    /**
     * Starts null, because the constructor leaves it unset; only later assignment from outside
     * fills it.
     */
    public Object syncCoordinator;
    /**
     * Also null after construction, and typed as Object, so whoever reads it must know what was
     * stored.
     */
    public Object handler;

    public CrashReporter2(Context context, MultiRoleHolder holder, AuthTokenProvider authProvider,
            AppCheckTokenProvider appCheckProvider, WorkQueue queue, MetadataProvider metadataProvider,
            EventBuilder eventBuilder) {
        this.context = context;
        this.holder = holder;
        this.authProvider = authProvider;
        this.appCheckProvider = appCheckProvider;
        this.queue = queue;
        this.metadataProvider = metadataProvider;
        this.eventBuilder = eventBuilder;
    }
}
