/*
 * An immutable tag that records nothing but an integer kind.
 */
package app.core;

/** Names the catalogue that a sheet's events come from, by kind (9: the backgrounds). */
public final class CatalogSource {
    public final int kind;

    public CatalogSource(int kind) {
        this.kind = kind;
    }
}
