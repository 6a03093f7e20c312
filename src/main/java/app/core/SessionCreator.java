/*
 * Each get returns a fresh one-element array holding the value of sources, or holding null when
 * sources is null.
 */
package app.core;

/**
 * Provides the set of signal sources that a new session starts with.
 */
public final class SessionCreator implements Provider2 {
    public final ProviderSet sources;
    public final int kind;

    public SessionCreator(ProviderSet sources, int kind) {
        this.sources = sources;
        this.kind = kind;
    }

    private static Object valueOf(Provider2 provider) {
        return provider != null ? provider.get() : null;
    }

    @Override
    public Object get() {
        // The array is new on every call, so a caller that changes it does not affect other
        // callers.
        return new Object[]{valueOf(sources)};
    }
}
