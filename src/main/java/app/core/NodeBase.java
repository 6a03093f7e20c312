package app.core;

/**
 * A node of a tree: it knows its parent, or none for a root or a detached node.
 */
public abstract class NodeBase {
    public final ParentNode parent;

    public NodeBase() {
        this(null);
    }

    public NodeBase(ParentNode parent) {
        this.parent = parent;
    }
}
