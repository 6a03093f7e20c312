package app.core;

import java.util.Map;

/**
 * The version that the server acknowledged for each document key of a write.
 */
public final class VersionMap {
    private final Map<Object, DocVersion> versions;

    public VersionMap(Map<Object, DocVersion> versions) {
        this.versions = versions;
    }

    /** The version of the key, or null when the write did not hold it. */
    public Object lookup(Object key) {
        return versions.get(key);
    }
}
