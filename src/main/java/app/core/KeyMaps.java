/*
 * Builds the default key table once, when the class loads, and shares it.
 */
package app.core;

/**
 * The editor's default key table, whose shortcuts use Ctrl.
 */
public final class KeyMaps {
    public static final KeyMapping DEFAULTS = new KeyMapping(new ModifierPredicate());

    private KeyMaps() {
    }
}
