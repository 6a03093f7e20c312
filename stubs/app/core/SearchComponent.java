// Stand-in for a Firebase component built from the app, a provider and its executors: Firebase
// can't be reached from this build.
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds what the component was built with: the app, the provider of its formats and the
 * executors its work runs on.
 */
public final class SearchComponent {
    public final FirebaseApp app;
    public final Object formatProvider;
    public final Executor backgroundExecutor;
    public final Executor blockingExecutor;
    public final Executor lightweightExecutor;
    public final ScheduledExecutorService scheduler;

    public SearchComponent(FirebaseApp app, Object formatProvider, Executor backgroundExecutor, Executor blockingExecutor, Executor lightweightExecutor, ScheduledExecutorService scheduler) {
        this.app = app;
        this.formatProvider = formatProvider;
        this.backgroundExecutor = backgroundExecutor;
        this.blockingExecutor = blockingExecutor;
        this.lightweightExecutor = lightweightExecutor;
        this.scheduler = scheduler;
    }
}
