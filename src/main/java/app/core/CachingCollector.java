/*
 * Sits between a producer and a collector. Each value goes into the cache before the wrapped
 * collector sees it, so if add throws, the value is not emitted.
 */
package app.core;

/**
 * Hands each value on to the wrapped collector after keeping it in the cache.
 */
public final class CachingCollector implements PageCollector {

    private final PageCollector collector;
    private final PageCache cache;

    public CachingCollector(PageCollector collector, PageCache cache) {
        this.collector = collector;
        this.cache = cache;
    }

    @Override
    public void emit(Object value) {
        cache.add(value);
        collector.emit(value);
    }
}
