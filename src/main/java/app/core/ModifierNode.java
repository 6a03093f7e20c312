/*
 * A plain node in a singly linked modifier chain, whose state is all public fields that the chain
 * code updates.
 */
package app.core;

/**
 * One node of a layout element's modifier chain. {@code kindSet} marks the kinds of work the node
 * does (bit 8 is semantics), {@code aggregateKindSet} the kinds of this node and every node after
 * it, and {@code child} is the next node. {@code node} is the node itself, through which callers
 * read whether it is attached (under two names, {@code isAttached} and {@code attached}).
 */
public class ModifierNode {
    public final ModifierNode node = this;
    public ModifierNode child;
    public int kindSet;
    /**
     * Under the rule above, a node with only semantics (1 << 8, 0x100) whose next node aggregates
     * 0x1 aggregates 0x101.
     */
    public int aggregateKindSet;
    public boolean isAttached;
    /**
     * isAttached and attached are separate fields, so code that attaches or detaches a node has to
     * set both to keep them equal.
     */
    public boolean attached;
    /** What the node was made from, such as a clip rule; null for the nodes that are their own. */
    public final Object element;
    /** The layout element whose modifier chain holds this node, once it is attached. */
    public LayoutElement layoutElement;

    public ModifierNode() {
        this(null);
    }

    public ModifierNode(Object element) {
        this.element = element;
    }
}
