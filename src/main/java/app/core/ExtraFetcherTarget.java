/*
 * A fetcher target that always yields a null factory, a null type and priority -1.
 */
package app.core;

/**
 * A second fetcher target, tried after the default one. This build has no fetcher for it, so it
 * offers no factory and no type.
 */
public final class ExtraFetcherTarget implements FetcherServiceLoaderTarget<Object> {
    @Override
    public Object factory() {
        return null;
    }

    @Override
    public Class<Object> type() {
        return null;
    }

    @Override
    public int priority() {
        // Negative, so this target ranks below any target with priority zero or more.
        return -1;
    }
}
