/*
 * Holds DEFAULT_MODE, set to 0; the static initializer also builds a ConstantsCompanion(0) that it
 * does not keep.
 */
package app.core;

public abstract class Constants {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        new ConstantsCompanion(0);
    }
}
