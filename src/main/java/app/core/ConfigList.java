/*
 * An ArrayList of configuration entries, with a shared empty marker.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The ordered entries of a media source configuration.
 */
public final class ConfigList extends ArrayList<Object> {
    public static final ListMarker EMPTY_MARKER = new ListMarker("empty");

    public ConfigList() {
    }

    public ConfigList(Collection<?> entries) {
        super(entries);
    }

    /** A copy of the configuration's entries. */
    public static ConfigList copyOf(SourceConfig config) {
        // Copies the entries, so later changes to either list do not affect the other.
        return new ConfigList(config.entries);
    }
}
