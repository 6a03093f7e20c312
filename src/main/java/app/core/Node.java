package app.core;

/**
 * One node of a chain: the kinds of work it does as bits of kindSet, and the next node.
 */
public class Node {
    public int kindSet;
    public Node child;
}
