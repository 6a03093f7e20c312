/*
 * A focus node link that starts Inactive and, by default, is the head of its own chain.
 */
package app.core;

/**
 * A focus target in a layout node's chain: its focus state, the first node of its chain
 * (headLink) and the layout node that holds it. Invalidating it has its state worked out again
 * before the focus listeners hear it: a target that is not attached is inactive.
 */
public class FocusNode extends NodeLink {
    public NodeLink headLink = this;
    public LayoutTreeNode layoutNode;
    public FocusStatus focusState = FocusStatus.Inactive;

    public FocusStatus getFocusState() {
        return focusState;
    }

    public void invalidateFocus() {
        // An attached target keeps whatever state it has; only a detached one is forced to
        // Inactive.
        if (!isAttached) {
            focusState = FocusStatus.Inactive;
        }
    }
}
