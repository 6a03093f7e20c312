/*
 * Lazily creates one shared TraceFactory and keeps a flag for whether trace collection is on, plus
 * a static helper that builds Firebase Performance traces by name. The flag starts true and only
 * disableCollection changes it, always to false; createTrace does not read it.
 */
package app.core;

import com.google.firebase.perf.metrics.Trace;

/**
 * Entry point of the performance traces: makes named traces, and records whether collection was
 * turned off (Test Lab runs turn it off).
 */
public final class TraceFactory {
    private static volatile TraceFactory instance;

    /**
     * Volatile so a disable made on one thread is seen by readers on every other thread.
     */
    public volatile boolean collectionEnabled = true;

    public static TraceFactory getInstance() {
        // Double-checked locking: the field is read once outside the lock, then checked again
        // inside it, so threads racing past the first null check still create only one instance.
        TraceFactory factory = instance;
        if (factory == null) {
            synchronized (TraceFactory.class) {
                factory = instance;
                if (factory == null) {
                    factory = new TraceFactory();
                    instance = factory;
                }
            }
        }
        return factory;
    }

    public void disableCollection() {
        collectionEnabled = false;
    }

    /** A new trace named name; start it to measure. */
    public static Trace createTrace(String name) {
        return new Trace(name);
    }
}
