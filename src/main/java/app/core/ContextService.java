/*
 * Holds what a context-bound service needs: its context, a dependency, an executor handle and a
 * variant number, all set once in the constructor.
 */
package app.core;

import android.content.Context;

/** A service bound to a context: its dependency, the executor it runs on, and its variant. */
public final class ContextService {
    public final Context context;
    public final ServiceDependency dependency;
    public final ExecutorHandle executor;
    public final int variant;

    public ContextService(Context context, ServiceDependency dependency, ExecutorHandle executor, int variant) {
        this.context = context;
        this.dependency = dependency;
        this.executor = executor;
        this.variant = variant;
    }
}
