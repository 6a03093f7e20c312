/*
 * Holds a kind and a name, and prints only the name. With no equals override, two markers match
 * only when they are the same object.
 */
package app.core;

/**
 * A unique marker value with a name, compared by identity (for example NONE or PENDING).
 */
public final class NamedMarker {
    public final int kind;
    public final String name;

    public NamedMarker(int kind, String name) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
