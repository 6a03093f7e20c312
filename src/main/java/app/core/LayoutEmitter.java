/*
 * Emits one childless node: it creates the node on the first composition or reuses the existing
 * one later, then applies the modifier to it.
 */
package app.core;

/**
 * Emits a layout node with no children, decorated by the modifier.
 */
public final class LayoutEmitter {

    private LayoutEmitter() {
    }

    public static void emit(UiComposer composer, UiModifier modifier) {
        // startNode must come before createNode or useNode, and end(true) closes the node started
        // here.
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(UiNodeSetters.constructor);
        } else {
            composer.useNode();
        }
        // The modifier is set only after the node exists or has been reused, so the setter always
        // has a node to act on.
        NodeUpdater.set(ModifierMaterializer.materialize(composer, modifier), composer, UiNodeSetters.setModifier);
        composer.end(true);
    }
}
