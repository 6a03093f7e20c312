package app.core;

/**
 * The key table that a text field's key handler runs its key commands through.
 */
public final class KeyMap {
}
