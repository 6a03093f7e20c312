/*
 * Gathers five provider values into a new array on every get, calling each provider again every
 * time.
 */
package app.core;

/**
 * Provides the signal collector's parts: the context, the executor, and the collector, HTTP client and URL builder of the shared context, as one array.
 */
public final class SignalCollectorFactory implements Provider2 {
    public final ContextProvider context;
    public final CachedProvider executor;
    public final ContextFactory collector;
    public final ContextFactory httpClient;
    public final ContextFactory urlBuilder;
    public final int kind;

    public SignalCollectorFactory(ContextProvider context, CachedProvider executor, ContextFactory collector, ContextFactory httpClient, ContextFactory urlBuilder, int kind) {
        this.context = context;
        this.executor = executor;
        this.collector = collector;
        this.httpClient = httpClient;
        this.urlBuilder = urlBuilder;
        this.kind = kind;
    }

    private static Object valueOf(Provider2 provider) {
        // A null provider leaves a null slot, so the array always has five entries, each at a
        // fixed place.
        return provider != null ? provider.get() : null;
    }

    @Override
    public Object get() {
        // The order is context, executor, collector, HTTP client, URL builder. Readers go by
        // position, so this order must not change.
        return new Object[]{valueOf(context), valueOf(executor), valueOf(collector), valueOf(httpClient), valueOf(urlBuilder)};
    }
}
