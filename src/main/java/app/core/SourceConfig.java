/*
 * Holds a mutable, ordered list of entries, plus one shared empty ConfigList for callers that give
 * no configuration.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A media source's configuration: its entries, in order.
 */
public final class SourceConfig {
    /** The configuration used when none is given: no entries. */
    public static final ConfigList DEFAULT_LIST = new ConfigList();

    public final List<Object> entries = new ArrayList<>();
}
