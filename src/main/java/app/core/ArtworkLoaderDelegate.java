/*
 * Holds only a final reference to the owning ArtworkLoader, set once at construction.
 */
package app.core;

/**
 * One loading lane of an artwork loader; it loads through the loader that owns it.
 */
public final class ArtworkLoaderDelegate {
    public final ArtworkLoader owner;

    public ArtworkLoaderDelegate(ArtworkLoader owner) {
        this.owner = owner;
    }
}
