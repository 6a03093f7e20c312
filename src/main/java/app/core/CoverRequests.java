/*
 * Carries a card and its cover uri between two calls in a Mapper2, whose x and y fields hold them.
 * enqueue changes the card's picture layers in place and returns nothing.
 */
package app.core;

import android.net.Uri;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Puts a song's cover into a card before its preview is drawn: {@link #build} pairs the card with
 * the cover's uri, and {@link #enqueue} sets that uri on each picture layer of the card's
 * composite that the slot filter accepts. A card without a cover keeps its pictures.
 */
public final class CoverRequests {

    private CoverRequests() {
    }

    public static Mapper2 build(ImageDTO card, String coverUri) {
        return new Mapper2(card, coverUri);
    }

    public static void enqueue(Mapper2 request, Function1<Object, Object> isCoverSlot) {
        ImageDTO card = (ImageDTO) request.x;
        String coverUri = (String) request.y;
        CompositeDTO composite = card.getComposite();
        // A missing uri, composite or child list ends the call and leaves the card untouched.
        if (coverUri == null || composite == null || composite.getChildren() == null) {
            return;
        }
        // The uri is parsed once, and the same Uri object is set on every matching layer.
        Uri uri = Uri.parse(coverUri);
        for (CompositeChildDTO layer : composite.getChildren()) {
            // Null layers and layers without an image are skipped, and the filter must return
            // Boolean.TRUE, so a null or non-Boolean result leaves a layer as it is.
            if (layer != null && layer.getImage() != null && Boolean.TRUE.equals(isCoverSlot.invoke(layer))) {
                layer.getImage().setImageUri(uri);
            }
        }
    }
}
