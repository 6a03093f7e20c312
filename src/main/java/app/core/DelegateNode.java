/*
 * Keeps the delegates as a singly linked list through each node's child field, newest first.
 */
package app.core;

/**
 * A node that delegates to a chain of other nodes. The chain starts at delegate and runs through
 * each node's child; the kinds of the delegates count as this node's kinds too.
 */
public class DelegateNode extends Node {
    public Node delegate;

    /**
     * Puts the node at the head of the delegate chain.
     */
    public final void delegate(Node node) {
        // The new node links to the old head before it becomes the head, so delegating A and then
        // B gives the chain B then A.
        node.child = this.delegate;
        this.delegate = node;
        // Merging with OR makes this node's kinds cover every delegate that has been added.
        this.kindSet |= node.kindSet;
    }

    /**
     * Takes the node out of the delegate chain; a node that is not in it is ignored.
     */
    public final void undelegate(Node node) {
        Node previous = null;
        for (Node current = this.delegate; current != null; current = current.child) {
            if (current == node) {
                if (previous == null) {
                    this.delegate = current.child;
                } else {
                    previous.child = current.child;
                }
                // Clearing the removed node's child detaches it from the rest of the chain.
                current.child = null;
                return;
            }
            previous = current;
        }
    }
}
