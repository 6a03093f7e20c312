/*
 * Forwards seek maps to a wrapped output and also keeps a concurrent map of string keys. Both
 * output and timeline are untyped. seekMap forwards only when output is an ExtractorOutput and
 * otherwise drops the map.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands between an extractor and the output it feeds, together with the timeline that the
 * extracted samples are placed on.
 */
public final class ExtractorOutputAdapter implements ExtractorOutput {

    /** The output that tracks and the seek map go to. */
    public final Object output;

    /** The timestamp adjuster of the stream. */
    public final Object timeline;

    /** The custom keys kept when this adapter stands for a crash report's key store. */
    public final Map<String, String> keys = new ConcurrentHashMap<>();

    public ExtractorOutputAdapter(Object output, Object timeline) {
        this.output = output;
        this.timeline = timeline;
    }

    /** Hands the seek map on to the output, when it is an extractor output. */
    @Override
    public void seekMap(WrapperContext seekMap) {
        // Any other output type, including null, makes this a no-op, since instanceof is false for
        // null.
        if (output instanceof ExtractorOutput) {
            ((ExtractorOutput) output).seekMap(seekMap);
        }
    }

    /** Sets a custom key; a null key is refused, a null value is kept as empty. */
    public void setKey(String key, String value) {
        // ConcurrentHashMap rejects null keys and values with a NullPointerException, so the key
        // is checked here and a null value is stored as "".
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        keys.put(key, value == null ? "" : value);
    }
}
