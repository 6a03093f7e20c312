/*
 * A single-method contract; the interface stores nothing, so the flag comes from each
 * implementation.
 */
package app.core;

/**
 * A modifier node that adds semantics to its layout element; one that merges descendants makes
 * its element and the elements below it one node for accessibility.
 */
public interface SemanticsModifierNode {
    boolean mergesDescendants();
}
