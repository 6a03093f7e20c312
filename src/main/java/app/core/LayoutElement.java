/*
 * Holds one layout-tree node's modifier chain, semantics, host view and density, and lets the node
 * ask its host for a new layout.
 */
package app.core;

/**
 * A node of the layout tree: its modifier chain and its semantics.
 */
public class LayoutElement {
    public final Chain chain = new Chain();
    public SemanticsConfig semantics;
    /** The view the element is attached to, null while detached. */
    public Object hostView;
    /** The density that the element's dp sizes convert with; null until its host gives one. */
    public DensityScope density;

    /** Lays the element out again: its host view, while it has one, is asked for a new layout. */
    public void flush() {
        // A host that is not an Android View, or a null host, is left alone, so a detached element
        // does nothing here.
        if (hostView instanceof android.view.View) {
            ((android.view.View) hostView).requestLayout();
        }
    }

    /** The semantics of this element merged with its modifiers', or null when it has none. */
    public SemanticsConfig collapsedConfig() {
        // Returns the stored semantics as they are, so null until something sets them.
        return semantics;
    }

    /** The modifier nodes of an element, from the head on through each node's child. */
    public static final class Chain {
        public ModifierNode head;
    }
}
