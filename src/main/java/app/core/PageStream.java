package app.core;

import kotlinx.coroutines.flow.FlowKt;

/**
 * The stream of pages of a paged query, for the sources that the factory makes, loaded as the
 * holder says. No paged source is made in this build (the search pages come from the Kotlin
 * loaders), so {@link #flow} ends without a page.
 */
public final class PageStream {
    public final SourceFactory factory;
    public final LoadStateHolder config;
    public final FlowSource flow;

    public PageStream(SourceFactory factory, LoadStateHolder config) {
        this.factory = factory;
        this.config = config;
        this.flow = (collector, continuation) -> FlowKt.emptyFlow().collect(collector, continuation);
    }
}
