/*
 * Nodes form a chain through getParentNode that ends at null. Each node reports the velocity it
 * consumes before and after the child's fling.
 */
package app.core;

/**
 * A node of nested scrolling that can take part in a fling before and after the child.
 */
public interface ScrollNode {
    boolean isAttached();

    /** The velocity this node consumes before the child flings. */
    FlingVelocity onPreFling(long available);

    /** The velocity this node consumes after the child flung. */
    FlingVelocity onPostFling(long consumed, long available);

    /** The nested scrolling parent, or null. */
    ScrollNode getParentNode();
}
