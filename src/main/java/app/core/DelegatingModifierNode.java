/*
 * Adds only a mutable head reference, delegate, to ModifierNode.
 */
package app.core;

/**
 * A modifier node that hands its work to a chain of delegate nodes, starting at delegate.
 */
public class DelegatingModifierNode extends ModifierNode {
    public ModifierNode delegate;
}
