/*
 * Holds an enable flag that is read without locking and an in-memory store of property records
 * whose inserts are synchronized. checkOwner throws on a null screen.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The measurement runtime behind a screen's analytics: whether collection is on, and the store of
 * conditional user properties.
 */
public final class MeasurementRuntime {
    /**
     * volatile, so a change written on one thread is seen by readers on other threads.
     */
    public volatile boolean enabled = true;
    private final PropertyStore store = new PropertyStore();

    public boolean isEnabled() {
        return enabled;
    }

    public PropertyStore database() {
        return store;
    }

    /** Refuses a screen that was never set up. */
    public static void checkOwner(OwnerScreen screen) {
        if (screen == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** The conditional user properties kept in memory. */
    public static final class PropertyStore {
        public final List<PropertyRecord> records = new ArrayList<>();

        public synchronized void insert(PropertyRecord record) {
            // Synchronized, so concurrent inserts do not corrupt the ArrayList.
            records.add(record);
        }
    }
}
