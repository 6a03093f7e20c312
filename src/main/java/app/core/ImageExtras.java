/*
 * Non-instantiable holder of a read-only key set; trying to add to supportedKeys throws
 * UnsupportedOperationException.
 */
package app.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The keys of the extras that decoded images may carry.
 */
public final class ImageExtras {
    public static final Set<String> supportedKeys = Collections.unmodifiableSet(new HashSet<>(
            java.util.Arrays.asList("is_rounded", "encoded_width", "encoded_height", "uri_source")));

    private ImageExtras() {
    }
}
