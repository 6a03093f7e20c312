/*
 * Holds one user's overlays in a mutable map keyed by document key.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The local changes of one user laid over the cached documents, by document key.
 */
public final class OverlayCache {
    /**
     * The user whose local changes these overlays are.
     */
    public final UserKey user;
    public final Map<Object, Object> overlays = new HashMap<>();

    public OverlayCache(UserKey user) {
        this.user = user;
    }
}
