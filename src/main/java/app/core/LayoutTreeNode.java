/*
 * One node of a layout tree, holding its modifier chain, its parent link and its reading
 * direction.
 */
package app.core;

/**
 * A node of the layout tree: its chain of modifier nodes and its parent (null at the root).
 */
public class LayoutTreeNode {
    public final NodeChainHolder chainHolder = new NodeChainHolder();
    /**
     * Null at the root; walking parent links upward ends there.
     */
    public LayoutTreeNode parent;
    /** The node's reading direction, which also gives the density that its nodes convert dp with. */
    public LayoutDirection direction = LayoutDirection.Ltr;

    public LayoutTreeNode getParent() {
        return parent;
    }
}
