/*
 * Tests one node, together with the nodes it delegates to, for a mark.
 */
package app.core;

/**
 * Tests a node and the nodes it delegates to for a mark.
 */
public interface NodePredicate {
    boolean containsMarkedNode(Node node);
}
