/*
 * Each get asks the builder for its current value again and wraps it in a one-element array.
 */
package app.core;

/**
 * Provides the URL builder of the shared context.
 */
public final class UrlFactory implements Provider2 {
    public final int kind;
    public final ContextFactory builder;

    public UrlFactory(int kind, ContextFactory builder) {
        this.kind = kind;
        this.builder = builder;
    }

    private static Object valueOf(Provider2 provider) {
        // A null provider gives null, so get then returns an array holding null.
        return provider != null ? provider.get() : null;
    }

    @Override
    public Object get() {
        return new Object[]{valueOf(builder)};
    }
}
