/*
 * One process-wide registry holds a flag store. Read and write both lock that store, so a value
 * written on one thread is seen by readers on others.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The shared registry of ad settings; its flag store answers false for a flag never set.
 */
public final class AdRegistry {
    public static final AdRegistry instance = new AdRegistry();

    public final FlagStore flagStore = new FlagStore();

    /** Boolean flags by name. */
    public static final class FlagStore {
        private final Map<Object, Boolean> flags = new HashMap<>();

        public synchronized Object read(Object flag) {
            Boolean value = flags.get(flag);
            // An absent flag reads as false, so a flag never written and one written false look
            // alike.
            return value != null ? value : Boolean.FALSE;
        }

        public synchronized void write(Object flag, boolean value) {
            flags.put(flag, value);
        }
    }
}
