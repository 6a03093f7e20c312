/*
 * Bundles a timestamp in microseconds, a collection of items and an int kind; the collection is
 * stored as given.
 */
package app.core;

import java.util.Collection;

/**
 * What the XMP of a motion photo describes: the presentation timestamp and the container items.
 */
public final class MotionPhotoInfo {
    public final long timestampUs;
    public final Collection<?> items;
    public final int kind;

    public MotionPhotoInfo(long timestampUs, Collection<?> items, int kind) {
        this.timestampUs = timestampUs;
        this.items = items;
        this.kind = kind;
    }
}
