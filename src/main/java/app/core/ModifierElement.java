/*
 * Base of the layout tree's modifier nodes: it starts enabled, refers to itself as node, and gets
 * its layout element when attached.
 */
package app.core;

/**
 * A node of a layout tree that changes how its element is laid out or drawn; {@link #node} is the
 * node itself, and it is refreshed only while {@link #enabled}.
 */
public abstract class ModifierElement implements NodeDelegate {
    public final ModifierElement node = this;
    public boolean enabled = true;
    /** The layout element whose chain holds this node, once it is attached. */
    public LayoutElement layoutElement;
}
