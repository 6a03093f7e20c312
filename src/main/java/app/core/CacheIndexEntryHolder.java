/*
 * Holds one immutable map entry that serves as the default, built once when the class loads. Every
 * use of it shares the same AdQualityData value object.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Map;

/**
 * The default entry of the cache index's map: an empty query id and an empty ad quality record.
 */
public final class CacheIndexEntryHolder {
    public static final Map.Entry<String, AdQualityData> defaultEntry =
            new AbstractMap.SimpleImmutableEntry<>("", new AdQualityData());

    private CacheIndexEntryHolder() {
    }
}
