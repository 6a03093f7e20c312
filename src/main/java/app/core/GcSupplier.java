/*
 * Defers one collection run as a Supplier, so the caller decides when and in which transaction it
 * happens.
 */
package app.core;

import java.util.function.Supplier;

/**
 * The work of one garbage collection transaction (variant 18) of the store's collector.
 */
public final class GcSupplier implements Supplier<Object> {
    public final GcStore store;
    public final int variant;
    public final Object collector;

    public GcSupplier(GcStore store, int variant, Object collector) {
        this.store = store;
        this.variant = variant;
        this.collector = collector;
    }

    @Override
    public Object get() {
        // get casts the collector to LruCollector and returns what collect() gives; a collector of
        // another type fails here with ClassCastException.
        return ((LruCollector) collector).collect();
    }
}
