/*
 * Maps period keys to random UUID strings and creates each id lazily on the first lookup for that
 * key.
 */
package app.core;

import java.util.HashMap;
import java.util.UUID;

/**
 * Gives each playback period a session id, the same id each time the same period is asked for.
 */
public final class SessionRegistry {
    private final HashMap<Object, String> ids = new HashMap<>();

    /**
     * Synchronized so that two threads asking for the same new period at once get one id. Keys are
     * matched by equals and hashCode.
     */
    public synchronized String sessionIdFor(PeriodKey periodKey, TimelineState timeline) {
        String id = ids.get(periodKey);
        if (id == null) {
            id = UUID.randomUUID().toString();
            ids.put(periodKey, id);
        }
        return id;
    }
}
