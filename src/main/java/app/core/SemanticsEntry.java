/*
 * Bundles four final references. The config reference cannot change, but its contents still can
 * through SemanticsConfig.set, and the constructor checks none of the four for null.
 */
package app.core;

/**
 * The semantics node of a layout element: its semantics modifier node, whether merging is on, the
 * element and its collapsed semantics config.
 */
public final class SemanticsEntry {
    public final ModifierNode outerNode;
    public final boolean mergingEnabled;
    public final LayoutElement layoutElement;
    public final SemanticsConfig config;

    public SemanticsEntry(ModifierNode outerNode, boolean mergingEnabled, LayoutElement layoutElement, SemanticsConfig config) {
        this.outerNode = outerNode;
        this.mergingEnabled = mergingEnabled;
        this.layoutElement = layoutElement;
        this.config = config;
    }
}
