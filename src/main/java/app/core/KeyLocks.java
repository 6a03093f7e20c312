/*
 * Grants each key to at most one editor at a time. acquire claims a free key and refuses a held
 * one, and release frees a key only for the editor that holds it.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/** One editor at a time per cache key. */
public class KeyLocks {
    private final Map<Object, Object> held = new HashMap<>();

    public synchronized boolean acquire(Object key, Object editor) {
        // Refuses even the editor that already holds the key, so the lock is not re-entrant.
        if (held.containsKey(key)) {
            return false;
        }
        held.put(key, editor);
        return true;
    }

    public synchronized void release(Object key, Object editor) {
        // Identity check, so a release by an editor that never acquired the key leaves the
        // holder's claim in place.
        if (held.get(key) == editor) {
            held.remove(key);
        }
    }
}
