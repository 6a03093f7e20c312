/*
 * Modifier node implementing AttachableNode that adds one public WrappedContent field.
 */
package app.core;

public final class ModifierNodeWrapper extends ModifierNode implements AttachableNode {
    public WrappedContent content;
}
