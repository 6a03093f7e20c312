/*
 * Keeps a node's parent for the node's whole life; only a constructor sets it.
 */
package app.core;

/**
 * A node of a tree: it knows its parent, or none for a root or a detached node. A navigation
 * destination is one, with its navigator as the parent.
 */
public abstract class NodeBase extends ProvidedInstance {
    public final ParentNode parent;

    /**
     * A node made without a parent has null as its parent.
     */
    public NodeBase() {
        this(null);
    }

    public NodeBase(ParentNode parent) {
        this.parent = parent;
    }
}
