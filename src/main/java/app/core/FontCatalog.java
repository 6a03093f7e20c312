/*
 * Lists the selectable fonts as pairs of resource name and display label, built once when the
 * class loads.
 */
package app.core;

import java.util.List;

public abstract class FontCatalog {
    public static final List FONTS;

    static {
        // The list order is the order written here; the first entry has a null resource name.
        FONTS = Lists.asList(new FontEntry[]{
                new FontEntry(null, ""),
                new FontEntry("montserrat", "Montserrat"),
                new FontEntry("playfair_display", "Playfair"),
                new FontEntry("bebas_neue", "Bebas Neue"),
                new FontEntry("desyrel", "Desyrel"),
                new FontEntry("blackjack", "Blackjack"),
                new FontEntry("archivo_heavy", "Archivo Heavy")});
    }
}
