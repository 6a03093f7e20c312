/*
 * Nodes write into a config they are handed and report two flags; only merging has a default, so
 * implementations must answer isNodeDisabled.
 */
package app.core;

/** A node that describes its element to accessibility services. */
public interface SemanticsProvider {

    void applySemantics(SemanticsConfig config);

    /** Whether the semantics of the node's children are cleared. */
    boolean isNodeDisabled();

    /** Whether the node's children's semantics are merged into its own; by default they are not. */
    default boolean shouldMergeDescendants() {
        return false;
    }
}
