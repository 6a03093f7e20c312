/*
 * Renders one card's artwork. load asks the loader for the cover at the requested size and, when
 * there is a cover, extracts its colours. Both are returned together in a Pair3.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * A request to render the graphic of one card: the loader that draws it, a separate copy of the
 * card (id, metadata and composite) and the size in pixels of the artwork.
 */
public final class ActionRequest implements CoverInfoSource {
    public final ArtworkLoader loader;
    public final ImageDTO card;
    public final int sizePx;

    public ActionRequest(ArtworkLoader loader, ImageDTO card, int sizePx) {
        this.loader = loader;
        this.card = card;
        this.sizePx = sizePx;
    }

    /** The card's cover at sizePx and the colours taken from it by role; both null without a cover. */
    @Override
    public Object load() {
        // The cover may be null, as the check below allows.
        Bitmap art = loader.loadCoverArt(card, sizePx);
        // Colours are computed only from a real bitmap; with no cover both items are null.
        return new Pair3(art, art != null ? RebuildTask.artColors(art) : null);
    }
}
