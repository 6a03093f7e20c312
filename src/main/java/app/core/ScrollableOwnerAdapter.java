/*
 * Answers whether scrolling is possible by checking whether the owner's modifier node is attached.
 * The owner must be a ModifierNode, or the cast fails.
 */
package app.core;

public final class ScrollableOwnerAdapter implements ScrollCheck {
    public final NodeOwner owner;

    public ScrollableOwnerAdapter(NodeOwner owner) {
        this.owner = owner;
    }

    @Override
    public final boolean canScroll() {
        return ((ModifierNode) owner).node.isAttached;
    }
}
