/*
 * A static helper for climbing the tree of nested scroll nodes.
 */
package app.core;

/**
 * Walks the tree of nested scrolling nodes.
 */
public final class NodeTree {
    private NodeTree() {
    }

    /** The node's attached parent, or null. */
    public static Object findParent(ScrollNode node) {
        ScrollNode parent = node.getParentNode();
        // A parent that is not attached is treated as no parent.
        return parent != null && parent.isAttached() ? parent : null;
    }
}
