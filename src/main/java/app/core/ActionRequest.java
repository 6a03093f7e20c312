package app.core;

/**
 * A request to render the graphic of one card: the loader that draws it, a separate copy of the
 * card (id, metadata and composite) and the size in pixels of the artwork.
 */
public final class ActionRequest {
    public final ArtworkLoader loader;
    public final ImageDTO card;
    public final int sizePx;

    public ActionRequest(ArtworkLoader loader, ImageDTO card, int sizePx) {
        this.loader = loader;
        this.card = card;
        this.sizePx = sizePx;
    }
}
