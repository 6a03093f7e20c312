/*
 * Holds a single constant shared by the open-addressed maps; the class cannot be instantiated.
 */
package app.core;

/** Defaults of the open-addressed maps. */
public final class MapDefaults {
    /** The initial capacity of a map made without one. */
    public static final int INITIAL = 6;

    private MapDefaults() {
    }
}
