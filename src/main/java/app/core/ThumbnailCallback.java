/*
 * Reloads its source each time a rebuild finishes, for any kind, view id or composite; a null
 * source makes it do nothing.
 */
package app.core;

import java.util.UUID;

/**
 * After a style change rebuilt the card's colours from its album art, the style's thumbnail is
 * made again so that it shows the new colours.
 */
public final class ThumbnailCallback implements RebuildCallback {
    public final int kind;
    public final ThumbnailSource source;

    public ThumbnailCallback(int kind, ThumbnailSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void onRebuilt(UUID viewId, CompositeDTO composite) {
        if (source != null) {
            source.load();
        }
    }
}
