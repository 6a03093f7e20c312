/*
 * A plain, unsynchronized map from content key to saved state.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the saved state of content by key, so content that comes back gets its state again.
 */
public class LocalHost {
    public final Map<Object, Object> saved = new HashMap<>();
}
