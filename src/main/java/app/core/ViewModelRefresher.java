/*
 * Static helpers that generated composition code calls. The flag rewrite has four names that all
 * run the same bit arithmetic. The node and element lookups either return null or throw when
 * nothing is attached. The resource helpers ignore their composer and changed arguments.
 */
package app.core;

import com.brarolor.audiostatusmaker.MyApplication;

/**
 * Helpers of the plain composition of this build ({@link UiComposer}): the rewriting of a
 * composable's "changed" flag words for a restart, the walk over a stack of modifier nodes, the
 * layout element that holds an attached node, the value inside a boxed job state and the strings
 * and painters that composables show.
 */
public final class ViewModelRefresher {
    /** The lower bit of each three-bit "changed" field of a flag word. */
    public static final int CHANGED_LOW_BITS = 0x12492492;
    /** The upper bit of each "changed" field. */
    public static final int CHANGED_HIGH_BITS = CHANGED_LOW_BITS << 1;
    /** Every bit that is not part of a "changed" field. */
    public static final int CHANGED_OTHER_BITS = ~(CHANGED_LOW_BITS | CHANGED_HIGH_BITS);

    private ViewModelRefresher() {
    }

    /**
     * The flag word of a composable call, rewritten for the call's restart: a parameter known as
     * changed or unchanged keeps that state and the other bits stay.
     */
    public static int updateChangedFlags(int flags) {
        int low = flags & CHANGED_LOW_BITS;
        int high = flags & CHANGED_HIGH_BITS;
        // Per field: high alone (binary 10) becomes 01, because high>>1 sets low and (low<<1)&high
        // is 0. 01 and 00 stay as they are, and 11 stays because low<<1 meets high. Bits outside
        // the fields pass through unchanged.
        return (flags & CHANGED_OTHER_BITS) | (low | (high >> 1)) | ((low << 1) & high);
    }

    /** {@link #updateChangedFlags(int)} under the name that restart blocks call. */
    public static int updateFlags(int flags) {
        return updateChangedFlags(flags);
    }

    /** {@link #updateChangedFlags(int)} for the flag words that render blocks pass on. */
    public static int adjustFlags(int flags) {
        return updateChangedFlags(flags);
    }

    /** {@link #updateChangedFlags(int)} for the constant flag words of content blocks. */
    public static int resolveId(int flags) {
        return updateChangedFlags(flags);
    }

    /** The layout node whose chain holds the focus node; null while it is in none. */
    public static LayoutTreeNode findLayoutNode(FocusNode focusNode) {
        return focusNode.layoutNode;
    }

    /** The layout node whose chain holds the node; the node must be attached to one. */
    public static LayoutTreeNode findOwner(BaseNode node) {
        // Throws rather than returning null, so callers can use the owner without a check;
        // findLayoutNode is the variant that returns null.
        LayoutTreeNode owner = node.layoutNode;
        if (owner == null) {
            throw new IllegalStateException("Cannot obtain the layout node. Is the node attached?");
        }
        return owner;
    }

    /** Takes the last node pushed off the set used as a stack; null when it is empty or absent. */
    public static Node nextFrom(NodeSet stack) {
        // Casts whatever pop returns to Node, so the set must hold only Node values.
        return stack == null ? null : (Node) stack.pop();
    }

    /** Takes the top node off the stack; null when the stack is empty or absent. */
    public static ModifierNode pop(NodeStack stack) {
        if (stack == null || stack.size == 0) {
            return null;
        }
        // The pre-decrement reads the top slot, then the slot is nulled so the array no longer
        // references the popped node.
        ModifierNode node = stack.content[--stack.size];
        stack.content[stack.size] = null;
        return node;
    }

    /** The layout element whose chain holds the node; the node must be attached to one. */
    public static LayoutElement requireLayoutElement(AttachableNode attachableNode) {
        // attachableNode must be a ModifierNode, else the cast throws ClassCastException before
        // the attach check.
        LayoutElement element = ((ModifierNode) attachableNode).layoutElement;
        if (element == null) {
            throw new IllegalStateException("Cannot obtain the layout element. Is the node attached?");
        }
        return element;
    }

    /**
     * The layout element of the node, whose layout the given node kind (1 is layout) changes; the
     * node must be attached to one.
     */
    public static LayoutElement refreshFor(NodeDelegate target, int kind) {
        // target must be a ModifierElement, else the cast throws first.
        LayoutElement element = ((ModifierElement) target).layoutElement;
        if (element == null) {
            throw new IllegalStateException("Cannot obtain the layout element. Is the node attached?");
        }
        return element;
    }

    /** The view that hosts the element; the element must be attached to one. */
    public static HostView requireOwner(LayoutElement element) {
        // instanceof is false for null too, so a detached element and a host of another type both
        // throw.
        if (!(element.hostView instanceof HostView)) {
            throw new IllegalStateException("Cannot obtain the owner. Is the element attached?");
        }
        return (HostView) element.hostView;
    }

    /**
     * Tells that the node's semantics (enabled state, label, role) changed. This build keeps no
     * semantics owner, so nothing holds a copy to update: the node's own fields are read anew.
     */
    public static void refresh(Object node) {
    }

    /** The value held in a job's state: the boxed state inside a {@link StateBox}, else itself. */
    public static Object unwrapState(Object state) {
        // Only one level is unwrapped: a StateBox holding a StateBox returns the inner box.
        return state instanceof StateBox ? ((StateBox) state).state : state;
    }

    /** The text of a string resource, for a composable to show. */
    public static String string(int resId, Composer composer) {
        // Reads through the application's resources, not the composer; MyApplication.instance must
        // already be set.
        return MyApplication.instance.getString(resId);
    }

    /** The painter of a drawable resource, for an image or icon to show. */
    public static Painter painter(int resId, int changed, Composer composer) {
        // A new Painter is made on every call, holding only resId.
        return new Painter(resId);
    }
}
