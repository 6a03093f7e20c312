/*
 * Computes a value on its first request and caches it, letting threads race to publish it through
 * a compare-and-set on the volatile field y. getValue returns y unless it still holds
 * Uninitialized.INSTANCE; otherwise it runs the initializer, and the first thread whose swap
 * succeeds stores the result.
 */
package app.core;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Initializes the wrapped value on the first use in a thread-safe way.
 */
public final class AtomicLazy implements Lazy, Serializable {
    public volatile Function0 initializer;

    // Named "y" because VALUE_UPDATER looks it up by that name.
    public volatile Object y;

    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(AtomicLazy.class, Object.class, "y");

    @Override
    public Object getValue() {
        Object current = y;
        if (current != Uninitialized.INSTANCE) {
            return current;
        }
        Function0 initializerValue = initializer;
        if (initializerValue != null) {
            // Several threads may run the initializer at once; only one result is stored and the
            // others are discarded.
            Object newValue = initializerValue.invoke();
            do {
                if (VALUE_UPDATER.compareAndSet(this, Uninitialized.INSTANCE, newValue)) {
                    // A thread that later finds initializer null skips the work and falls through
                    // to read y.
                    initializer = null;
                    return newValue;
                }
            } while (VALUE_UPDATER.get(this) == Uninitialized.INSTANCE);
        }
        return y;
    }

    @Override
    public String toString() {
        return y != Uninitialized.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
