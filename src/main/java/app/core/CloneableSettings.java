/*
 * Base for settings holders whose copies and equality depend only on the shared settings field,
 * which starts as DefaultSettings.EMPTY.
 */
package app.core;

public abstract class CloneableSettings implements Cloneable {
    public Settings settings = DefaultSettings.EMPTY;

    @Override
    public final CloneableSettings clone() {
        Object clone = null;
        try {
            // Object.clone makes a shallow copy, so the clone points at the same Settings instance
            // as the original.
            clone = super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        return (CloneableSettings) clone;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CloneableSettings)) {
            return false;
        }
        CloneableSettings that = (CloneableSettings) other;
        // Any two CloneableSettings subclasses compare equal when their settings match, whatever
        // their concrete class.
        return Utils.areEqual(this.settings, that.settings);
    }

    @Override
    public int hashCode() {
        Settings settings = this.settings;
        if (settings != null) {
            return settings.hashCode();
        }
        return 0;
    }
}
