/*
 * Holds the modifier check that the key table's shortcuts are tested with, stored as given.
 */
package app.core;

/**
 * A table of editor key commands, with the check for its shortcut modifier.
 */
public final class KeyMapping {
    public final Object modifierCheck;

    public KeyMapping(Object modifierCheck) {
        this.modifierCheck = modifierCheck;
    }
}
