/*
 * Pairs a flag's name with the value used until the remote settings supply one; equals and
 * hashCode are not overridden, so table lookups match by identity.
 */
package app.core;

/**
 * The key of one remote flag (on/off switches, and the capacities that use the same kind of key):
 * the flag's name and the value it has until the remote settings give another. The flag table
 * is looked up with this object as the key.
 */
public final class BooleanFlag {
    public final String key;
    public final Object defaultValue;

    public BooleanFlag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
