/*
 * A map of load options keyed by arbitrary objects. Setters chain, and a later set under the same
 * key replaces the earlier value.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/** Options of a resource load, each under its key; a key that was not set gives null. */
public final class Options {

    private final Map<Object, Object> values = new HashMap<>();

    public Options() {
    }

    /** Options given in order, each kept under its position (0 to 4). */
    public Options(int first, int second, int third, boolean fourth, boolean fifth) {
        set(0, first).set(1, second).set(2, third).set(3, fourth).set(4, fifth);
    }

    public Object get(Object key) {
        // Returns null both for a missing key and for a key set to null.
        return values.get(key);
    }

    public Options set(Object key, Object value) {
        values.put(key, value);
        return this;
    }
}
