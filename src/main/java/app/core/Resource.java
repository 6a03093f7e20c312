/*
 * Pairs the cache key with the fetcher in final fields, so one decode answer carries both.
 */
package app.core;

/**
 * What a ResourceDecoder answers for a model it handles: the key that identifies the loaded image
 * in caches, and the fetcher that reads its data.
 */
public final class Resource {
    public final Object key;
    public final Object fetcher;

    public Resource(Object key, Object fetcher) {
        this.key = key;
        this.fetcher = fetcher;
    }
}
