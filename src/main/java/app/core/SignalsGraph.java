/*
 * Holds the four root providers of the graph, fixed at construction.
 */
package app.core;

/**
 * The providers that the sessions object graph starts from: the source of settings, the
 * application context, the background executor and the clock.
 */
public final class SignalsGraph {
    public final CachedProvider sourceProvider;
    public final ContextProvider contextProvider;
    public final CachedProvider executorProvider;
    public final CachedProvider clockProvider;

    public SignalsGraph(Provider2 source, ContextProvider context, Provider2 executor, Provider2 clock) {
        // Source, executor and clock are wrapped by CachedProvider.of, while the context provider
        // is stored as given.
        this.sourceProvider = CachedProvider.of(source);
        this.contextProvider = context;
        this.executorProvider = CachedProvider.of(executor);
        this.clockProvider = CachedProvider.of(clock);
    }
}
