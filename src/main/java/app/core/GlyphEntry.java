/*
 * Views one item of a list stored in the hub's holder table. Nothing is cached, so each
 * codepointAt call fetches item index again through metadataItem before it reads position i.
 */
package app.core;

/**
 * One glyph of a glyph list: the list's item at index.
 */
public final class GlyphEntry extends GlyphInfo {
    public final MediaHub hub;
    public final int index;

    public GlyphEntry(MediaHub hub, int index) {
        this.hub = hub;
        this.index = index;
    }

    /** This glyph's table in the list held by the hub. */
    public MetadataTable metadataItem() {
        return ((MetadataTable) hub.holder).vectorTable(6, index);
    }

    /** The code point at position i of this glyph's sequence. */
    public int codepointAt(int i) {
        return metadataItem().vectorInt(16, i);
    }
}
