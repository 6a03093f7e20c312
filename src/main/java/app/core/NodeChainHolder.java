/*
 * A mutable holder for the two ends of a layout node's chain.
 */
package app.core;

/**
 * The chain of modifier nodes of one layout node: its first node and its outermost wrapper.
 */
public final class NodeChainHolder {
    public NodeLink head;
    public NodeWrapper outerWrapper;
}
