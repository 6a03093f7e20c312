/*
 * Returns the modifier unchanged and ignores the composer, so materializing has no side effects.
 */
package app.core;

/**
 * Turns a modifier into the one a node is given; the modifiers of this build need no composing,
 * so the modifier is given as it is.
 */
public final class ModifierMaterializer {

    private ModifierMaterializer() {
    }

    public static UiModifier materialize(UiComposer composer, UiModifier modifier) {
        return modifier;
    }
}
