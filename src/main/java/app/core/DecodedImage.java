/*
 * Base of decoded images: subclasses report their quality, and every instance starts with its own
 * empty, mutable extras map.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A decoded image with its quality and the extras that the decoder set.
 */
public abstract class DecodedImage {
    public final Map<String, Object> extras = new HashMap<>();

    public abstract ImageQuality getQuality();
}
