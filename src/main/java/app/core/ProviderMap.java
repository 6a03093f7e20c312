/*
 * Builds a fresh map on each get by asking every mapped provider in turn.
 */
package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A provider of a map whose values are taken from the providers mapped under each key, in key
 * order.
 */
public final class ProviderMap implements Provider2 {
    /** How many provider maps were made. */
    public static int count;
    public final Map<Object, Provider2> providers;

    public ProviderMap(Map<Object, Provider2> providers) {
        // An unmodifiable view over the given map, so its iteration order, and any later change
        // made through the original map, carry into get.
        this.providers = Collections.unmodifiableMap(providers);
        count++;
    }

    @Override
    public Map<Object, Object> get() {
        LinkedHashMap<Object, Object> values = new LinkedHashMap<>();
        for (Map.Entry<Object, Provider2> entry : providers.entrySet()) {
            values.put(entry.getKey(), entry.getValue().get());
        }
        return values;
    }
}
