/*
 * A mutable link of a modifier chain whose fields are set directly by the code that builds the
 * chain.
 */
package app.core;

/**
 * One node of a layout node's chain of modifier nodes: the kinds of work it does as bits of
 * kindSet, the kinds of it and every node after it as aggregateMask, the next node, and whether it
 * is attached to a layout node.
 */
public class NodeLink {
    public int kindSet;
    /**
     * When a bit is clear here, no node from this one onward does that kind of work, so a walk for
     * it can stop.
     */
    public int aggregateMask;
    public NodeLink next;
    public boolean isAttached;
}
