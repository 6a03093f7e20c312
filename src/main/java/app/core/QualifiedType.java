/*
 * Map key that pairs a qualifier class with a component type; equality needs both to match.
 */
package app.core;

/**
 * A component type with a qualifier, the key under which a component container holds one
 * instance (for example the Executor qualified as blocking).
 */
public final class QualifiedType {
    public final Class qualifier;
    public final Class type;

    public QualifiedType(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof QualifiedType)) {
            return false;
        }
        QualifiedType that = (QualifiedType) other;
        return this.type.equals(that.type) && this.qualifier.equals(that.qualifier);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: both classes feed the hash, with the type scaled by 1000003
        // before the XOR.
        return this.type.hashCode() * 1000003 ^ this.qualifier.hashCode();
    }

    @Override
    public String toString() {
        // Uses full class names: qualifier a.B on java.lang.Runnable prints "@a.B
        // java.lang.Runnable".
        return "@" + this.qualifier.getName() + " " + this.type.getName();
    }
}
