/*
 * Runs the supplied collection each time collect is called and returns its result, turning checked
 * failures into unchecked ones.
 */
package app.core;

import java.util.concurrent.Callable;

/**
 * Collects the least recently used entries of a local cache; GC_DELAY_MS apart, collect runs
 * the collection and gives its result.
 */
public final class LruCollector {
    /** The time between two collections: five minutes. */
    public static final long GC_DELAY_MS = 300000L;

    public final Callable<Object> collection;

    public LruCollector(Callable<Object> collection) {
        this.collection = collection;
    }

    public Object collect() {
        try {
            return collection.call();
        } catch (RuntimeException e) {
            // Runtime exceptions pass through as they are.
            throw e;
        } catch (Exception e) {
            // Checked exceptions are wrapped in IllegalStateException, so collect declares none.
            throw new IllegalStateException(e);
        }
    }
}
