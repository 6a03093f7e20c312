/*
 * Turns a paged source into a flow built lazily from a sequence: the first element is a loading
 * state, and each later one is computed by next from the one before. A loading state leads to the
 * first page, and a page with a next key leads to the following page, whose items are appended to
 * all earlier ones. A page without a next key, or an error state, ends the sequence. Each
 * collection calls the factory again, so two collections never share a source or its pages.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The stream of pages of a paged query, for the sources that the factory makes, loaded as the
 * holder says: its first page of initialLoadSize items, then pages of state (the page size) items.
 * Each collection makes its own source and gives the loading state, then each page with the pages
 * before it (a {@link LoadPage}) until the last one; a failed load gives its error state and ends.
 */
public final class PageStream {
    public final SourceFactory factory;
    public final LoadStateHolder config;
    public final FlowSource flow;

    public PageStream(SourceFactory factory, LoadStateHolder config) {
        this.factory = factory;
        this.config = config;
        this.flow = (collector, continuation) -> {
            PagedDataSource source = factory.create();
            // Refresh is a LoadingFlag, which is what next checks before it starts the first load.
            LoadStates loading = new LoadStates(new LoadingFlag(false), false, false, false, 0, 0);
            return FlowKt.asFlow(SequencesKt.<Object>generateSequence(loading, value -> next(source, value)))
                    .collect(collector, continuation);
        };
    }

    /** What follows value in the stream, or null at its end. */
    private Object next(PagedDataSource source, Object value) {
        if (value instanceof LoadStates) {
            // An error state is also a LoadStates, but its refresh is an ErrorLoadState, so it
            // yields null and the stream ends right after the error.
            return ((LoadStates) value).refresh instanceof LoadingFlag
                    ? load(source, config.initialLoadSize, null, Collections.emptyList()) : null;
        }
        LoadPage page = (LoadPage) value;
        // Example: a page holding 40 items with next key 3 asks for config.state items at key 3,
        // and the result lists those 40 items first.
        return page.getNextKey() == null ? null : load(source, config.state, page.getNextKey(), page.getData());
    }

    /** The page of loadSize items at key, added to the items before it; or the load's error state. */
    private static Object load(PagedDataSource source, int loadSize, Object key, List<?> before) {
        Object result = source.load(new PageLoadParams(loadSize, key));
        if (result instanceof LoadErrorResult) {
            return new LoadStates(new ErrorLoadState(((LoadErrorResult) result).throwable), false, false, false, 0, 0);
        }
        LoadPage loaded = (LoadPage) result;
        // A new list, so the earlier page's list is left unchanged while every emitted page holds
        // all the items loaded so far.
        List<Object> items = new ArrayList<>(before);
        items.addAll(loaded.getData());
        // The second argument is null and the last two are Integer.MIN_VALUE; next reads only the
        // data and the next key.
        return new LoadPage(items, null, loaded.getNextKey(), Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
