/*
 * Implements MapAccess by passing each call, with its arguments unchanged, to keyTransform and
 * returning its answer as is. The fallback resolver given to getEntry is passed on as well.
 */
package app.core;

import java.util.Map;

public final class MapForwarder implements MapAccess {
    public final DelegateMap delegateMap;
    public final KeyTransform keyTransform;

    public MapForwarder(KeyTransform keyTransform, DelegateMap delegateKeyValueStore) {
        this.delegateMap = delegateKeyValueStore;
        this.keyTransform = keyTransform;
    }

    @Override
    public final boolean containsKey(Object key) {
        return keyTransform.containsKey(key);
    }

    @Override
    public final Map asMap() {
        return keyTransform.asMap();
    }

    @Override
    public final Object getValue(String key) {
        return keyTransform.getValue(key);
    }

    @Override
    public final Handler2 getEntry(String key, Resolver fallback) {
        return keyTransform.getEntry(key, fallback);
    }
}
