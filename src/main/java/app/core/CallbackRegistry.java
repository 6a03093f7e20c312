/*
 * Process-wide registry in which handlers map message ids to the object that takes a later reply;
 * remove hands a handler out only once, so a reply reaches it at most once.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered callbacks: a list of entries, and handlers by message id for replies that arrive
 * later.
 */
public final class CallbackRegistry {
    public static final CallbackRegistry instance = new CallbackRegistry();

    /**
     * Public and not guarded by this object's lock, unlike the handler map.
     */
    public final List<Object> entries = new ArrayList<>();
    private final Map<String, Object> handlers = new HashMap<>();

    /**
     * Replaces any handler already registered under the same id.
     */
    public synchronized void register(String id, Object handler) {
        handlers.put(id, handler);
    }

    /** Removes and returns the handler registered under id, or null. */
    public synchronized Object remove(String id) {
        return handlers.remove(id);
    }
}
