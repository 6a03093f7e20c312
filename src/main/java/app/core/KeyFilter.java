/*
 * The key list is copied at construction, so later changes to the caller's list do not alter the
 * filter.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Which stored keys a read asks for: the given keys, or every key when readAll is set.
 */
public final class KeyFilter {
    public final List keys;
    public final boolean readAll;

    public KeyFilter(List keys, boolean readAll) {
        this.keys = new ArrayList(keys);
        this.readAll = readAll;
    }

    public final boolean matches(String key) {
        // readAll wins even when keys is empty; otherwise the key must be in the list.
        return readAll || keys.contains(key);
    }
}
