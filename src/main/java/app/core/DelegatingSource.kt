package app.core

class DelegatingSource(
    val feed: SourceFeed,
    val cache: PageCache
) : PageFeed {

    /**
     * The item list comes straight from feed; only paged fetches go through cache.
     */
    override fun items(): List<Any?> = feed.items()

    override suspend fun fetchPage(collector: PageCollector) {
        // The underlying feed never returns normally; it only receives the wrapped collector.
        feed.fetchPage(CachingCollector(collector, cache))
    }
}
