/*
 * Satisfies FetcherServiceLoaderTarget by returning null for both factory and type, with priority
 * 0.
 */
package app.core;

/**
 * The default network fetcher target. This build has no network fetcher for the image loader, so
 * it offers no factory and no type.
 */
public final class DefaultFetcherTarget implements FetcherServiceLoaderTarget<Object> {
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
        return 0;
    }
}
