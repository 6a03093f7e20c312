/*
 * A provider that gathers the executor and context values into a new two-element array on each
 * get.
 */
package app.core;

/**
 * Provides the logger's parts: the executor it logs on and the context, as one array.
 */
public final class LoggerFactory implements Provider2 {
    public final CachedProvider executor;
    public final ContextProvider context;
    public final int kind;

    public LoggerFactory(CachedProvider executor, ContextProvider context, int kind) {
        this.executor = executor;
        this.context = context;
        this.kind = kind;
    }

    private static Object valueOf(Provider2 provider) {
        // A missing provider yields a null element instead of failing.
        return provider != null ? provider.get() : null;
    }

    @Override
    public Object get() {
        // Index 0 is the executor and index 1 the context; both providers are asked again on every
        // call.
        return new Object[]{valueOf(executor), valueOf(context)};
    }
}
