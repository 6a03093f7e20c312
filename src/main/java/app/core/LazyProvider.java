package app.core;

public abstract class LazyProvider {
    /**
     * NONE uses no locking, so first access must come from a single thread.
     */
    public static final Object lazyValue = StateFactory.lazy(kotlin.LazyThreadSafetyMode.NONE, new ImageServiceFactory(3));

    /** The provided value, created when first asked for; null when the provider has none. */
    public abstract Object get();
}
