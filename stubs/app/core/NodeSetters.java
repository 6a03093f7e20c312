// Stand-in for Compose UI's node setters (ComposeUiNode), which are not on the class path.
package app.core;

import android.content.Context;

/**
 * What makes a layout node and sets its properties: the measure policy gives the node its view
 * group, the modifier decorates the view; the locals and key hash are not kept.
 */
public final class NodeSetters {
    /** Makes an empty node; its measure policy gives it a view. */
    public static final NodeFactory CONSTRUCTOR = qualifier -> new Supplier2() {
        @Override
        public Object get() {
            return new UiNode();
        }
    };
    /**
     * This hands the policy a context so it can make the node's view; Compose's setter only stores
     * the policy on the node.
     */
    public static final NodeSetter SET_MEASURE_POLICY = (node, policy) -> {
        UiNode uiNode = (UiNode) node;
        ((LayoutNodePolicy) policy).makeView(uiNode, contextOf(uiNode));
    };
    public static final NodeSetter SET_LOCAL_MAP = (node, value) -> {
    };
    public static final NodeSetter SET_COMPOSITE_KEY_HASH = (node, value) -> {
    };
    public static final NodeSetter SET_MODIFIER = (node, modifier) -> ((UiNode) node).applyModifier((UiModifier) modifier);

    private NodeSetters() {
    }

    /** The context of the nearest node above that has a view. */
    private static Context contextOf(UiNode node) {
        UiNode holder = node.parent;
        while (holder.container == null) {
            holder = holder.parent;
        }
        return holder.container.getContext();
    }
}
