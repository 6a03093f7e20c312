/*
 * Declares one abstract get, with create, provide and supply all forwarding to it, so an
 * implementation needs to define only get.
 */
package app.core;

/**
 * Provides one dependency each time it is asked ({@code get}; the components also call it
 * {@code create}, {@code provide} or {@code supply}). {@link #lazy(ProviderWrapper)} turns a
 * provider into a value that is asked for once and then kept.
 */
public interface ProviderWrapper extends ValueSupplier {

    Object get();

    default Object create() {
        return get();
    }

    default Object provide() {
        return get();
    }

    @Override
    default Object supply() {
        return get();
    }

    /** A value that asks the provider on first use, once, and keeps the answer. */
    static StateSource2 lazy(ProviderWrapper provider) {
        return new StateSource2() {
            private final Object lock = new Object();
            private boolean made;
            private Object value;

            @Override
            public Object get() {
                synchronized (lock) {
                    // The made flag, not a null check, marks the first call as done, so a null
                    // answer is kept too. If provider.get throws, made stays false and the next
                    // call asks again.
                    if (!made) {
                        value = provider.get();
                        made = true;
                    }
                    return value;
                }
            }
        };
    }
}
