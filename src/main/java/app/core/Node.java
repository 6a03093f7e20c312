/*
 * A link in a singly linked chain, with hooks that subclasses override for reset and detach.
 */
package app.core;

/**
 * One node of a chain: the kinds of work it does as bits of kindSet, and the next node.
 */
public class Node {
    /**
     * One bit per kind, so a walk can test a node for a kind with a single mask.
     */
    public int kindSet;
    public Node child;

    /** Called when the node is reused for another element; nodes that keep state reset it here. */
    public void onReset() {
    }

    /** Called when the node leaves the tree. */
    public void onDetach() {
    }
}
