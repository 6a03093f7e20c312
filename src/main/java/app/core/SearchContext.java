/*
 * Bundles a search query with its VideoExporter source, a shared AtomicReference and a
 * ValueHolder, fixed at construction.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class SearchContext {
    public final String query;
    public final AtomicReference pendingRef;
    public final ValueHolder index;
    public final VideoExporter source;
    public SearchContext(VideoExporter source, AtomicReference pendingRef, ValueHolder index, String query) {
        this.source = source; this.pendingRef = pendingRef; this.index = index; this.query = query;
    }
}
