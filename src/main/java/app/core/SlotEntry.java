/*
 * Keeps one slot's key, index and current listener list, plus a map from key to listener list, and
 * invokes listeners with a value.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * One slot: its key, its index, its listeners, and the table the listener lists are kept in by
 * key. dispatch hands a value to every listener of the list.
 */
public class SlotEntry {
    public Object key;
    public int index;
    public ListenerList listeners;
    public final Map<Object, ListenerList> table = new HashMap<>();

    /** Calls each listener of the list with the value. */
    public void dispatch(Object value, int index, Object key, ListenerList listeners) {
        // The loop runs over a copy, so a listener that adds or removes listeners during the call
        // cannot break the iteration; each listener must be a Function1, or the cast throws.
        for (Object listener : new java.util.ArrayList<>(listeners)) {
            ((kotlin.jvm.functions.Function1) listener).invoke(value);
        }
    }
}
