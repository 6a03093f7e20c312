/*
 * Maps fragment keys to retained fragments, in the order the keys were first added.
 */
package app.core;

import java.util.LinkedHashMap;

/**
 * The fragments that are kept across configuration changes, by key.
 */
public final class RetainedRegistry {
    public final LinkedHashMap<String, FragmentNode> retained = new LinkedHashMap<>();

    public void add(FragmentNode fragment) {
        // A fragment whose key is already present replaces the earlier entry, which keeps its
        // original position.
        retained.put(fragment.key, fragment);
    }

    public void remove(FragmentNode fragment) {
        // Removes by key, so any fragment stored under the same key is dropped.
        retained.remove(fragment.key);
    }
}
