/*
 * Builds a code-point trie: put walks one child per code point and creates any missing child with
 * room for a single child of its own.
 */
package app.core;

import android.util.SparseArray;

/**
 * A node of the code-point tree: children by code point, and the glyph whose sequence ends here.
 */
public final class GlyphNode {
    public final SparseArray<GlyphNode> children;
    public GlyphEntry entry;

    public GlyphNode(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    /** Adds the glyph along its code points from start to end. */
    public void put(GlyphEntry glyph, int start, int end) {
        int codepoint = glyph.codepointAt(start);
        GlyphNode node = children.get(codepoint);
        if (node == null) {
            node = new GlyphNode(1);
            children.put(codepoint, node);
        }
        // end is inclusive: put(g, 0, 1) reaches the child for code point 0, then that child's
        // child for code point 1, and stores g there, replacing any earlier glyph.
        if (end > start) {
            node.put(glyph, start + 1, end);
        } else {
            node.entry = glyph;
        }
    }
}
