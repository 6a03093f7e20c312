/*
 * Bundles a session's executor provider and creator into one provider. Its get asks both providers
 * afresh on every call.
 */
package app.core;

/**
 * Provides a session's parts: the executor it runs on and its signal sources, as one array.
 */
public final class SessionFactory implements Provider2 {
    public final CachedProvider executor;
    public final SessionCreator creator;

    public SessionFactory(CachedProvider executor, SessionCreator creator) {
        this.executor = executor;
        this.creator = creator;
    }

    /**
     * A null provider yields a null slot instead of failing.
     */
    private static Object valueOf(Provider2 provider) {
        return provider != null ? provider.get() : null;
    }

    @Override
    public Object get() {
        // Slot 0 holds the executor's value and slot 1 the creator's. For example, a null creator
        // gives {executorValue, null}.
        return new Object[]{valueOf(executor), valueOf(creator)};
    }
}
