/*
 * Produces one of two values for a StyleRepository, chosen by kind: the cached song card list or
 * the names of the bundled font files. Kind 0 only reads what SongCardCatalogLoader last stored
 * and never loads anything itself. Every other kind lists the fonts folder through the
 * repository's context again on each call, without keeping the result.
 */
package app.core;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Loads what a {@link StyleRepository} holds lazily, by kind: 0 the source styles (the song card
 * catalogue as last loaded, empty before the first load); 1 the set of bundled font names, in
 * lower case, from the files under {@code assets/fonts}.
 */
public final class StyleLoader implements Supplier2 {
    public final StyleRepository repository;
    public final int kind;

    public StyleLoader(StyleRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            java.util.List cards = SongCardCatalogLoader.cachedCards;
            return cards != null ? cards : Collections.emptyList();
        }
        Set<String> names = new HashSet<>();
        try {
            String[] files = repository.context.getAssets().list("fonts");
            if (files != null) {
                for (String file : files) {
                    int dot = file.lastIndexOf('.');
                    // Only the last extension is cut and the root locale is used, so results don't
                    // depend on the device language: "Roboto-Bold.ttf" gives "roboto-bold",
                    // "a.b.ttf" gives "a.b", and ".hidden" keeps its dot because the dot is at
                    // index 0.
                    names.add((dot > 0 ? file.substring(0, dot) : file).toLowerCase(Locale.ROOT));
                }
            }
        } catch (IOException e) {
            // No fonts folder: no font is bundled.
        }
        return names;
    }
}
