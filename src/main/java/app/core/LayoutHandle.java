/*
 * Places an element by its x and y offsets from its parent and finds, by walking parent links, the
 * root of its tree and the sum of offsets from another element up to this one.
 */
package app.core;

/**
 * The place of a laid-out element: its offset in its parent, and whether it is attached to the
 * layout tree.
 */
public class LayoutHandle {
    public LayoutHandle parent;
    public float x;
    public float y;
    public boolean attached;

    public boolean isAttached() {
        return attached;
    }

    /** The root of the tree this element is in. */
    public LayoutHandle root() {
        // With no parent, the element itself is the root.
        LayoutHandle node = this;
        while (node.parent != null) {
            node = node.parent;
        }
        return node;
    }

    /**
     * Moves the 4x4 column-major matrix by the offset of the element from this one, so that it
     * maps the element's coordinates into this one's.
     */
    public void applyTransform(LayoutHandle from, float[] matrix) {
        float dx = 0f;
        float dy = 0f;
        // The walk adds the offsets of from and its ancestors but stops before this one; if this
        // one is not an ancestor, it goes on to the root.
        for (LayoutHandle node = from; node != null && node != this; node = node.parent) {
            dx += node.x;
            dy += node.y;
        }
        // Indices 12 to 15 are the translation column; each gets the matrix's first column times
        // dx plus its second column times dy. For an identity matrix, from at (5, 3) and its
        // parent this one, matrix[12] becomes 5 and matrix[13] becomes 3.
        matrix[12] += matrix[0] * dx + matrix[4] * dy;
        matrix[13] += matrix[1] * dx + matrix[5] * dy;
        matrix[14] += matrix[2] * dx + matrix[6] * dy;
        matrix[15] += matrix[3] * dx + matrix[7] * dy;
    }
}
