/*
 * Each get call asks every provider again and returns a new six-slot array in this order: clock,
 * URL builder, built URL, executor, pre-processor, GMS signals.
 */
package app.core;

/**
 * Provides a signal request's parts: the clock, the URL builder, the built URL, the executor, the pre-processor and the GMS signals, as one array.
 */
public final class RequestFactory implements Provider2 {
    public final CachedProvider clock;
    public final ContextFactory urlBuilder;
    public final ContextFactory buildUrl;
    public final CachedProvider executor;
    public final ContextFactory preProcessor;
    public final ContextFactory gmsSignals;
    public final int kind;

    public RequestFactory(CachedProvider clock, ContextFactory urlBuilder, ContextFactory buildUrl, CachedProvider executor, ContextFactory preProcessor, ContextFactory gmsSignals, int kind) {
        this.clock = clock;
        this.urlBuilder = urlBuilder;
        this.buildUrl = buildUrl;
        this.executor = executor;
        this.preProcessor = preProcessor;
        this.gmsSignals = gmsSignals;
        this.kind = kind;
    }

    private static Object valueOf(Provider2 provider) {
        // A missing provider leaves a null slot. For example, a null gmsSignals makes index 5 null
        // while the other slots fill as usual.
        return provider != null ? provider.get() : null;
    }

    @Override
    public Object get() {
        return new Object[]{valueOf(clock), valueOf(urlBuilder), valueOf(buildUrl), valueOf(executor), valueOf(preProcessor), valueOf(gmsSignals)};
    }
}
