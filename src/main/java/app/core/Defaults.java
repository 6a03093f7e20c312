/*
 * Static-only constants. The property pair and the saver pair are separate Mapper2 objects, so
 * they differ by identity even though both hold two nulls.
 */
package app.core;

/**
 * Shared default values that callers read to have them ready before use: an empty pair for the
 * property table and the state saver, an archive entry without a name, and the zero offset.
 */
public final class Defaults {
    /** The default offset: none. */
    public static final int VALUE = 0;
    /** A pair with nothing in either slot, the default property mapping. */
    public static final Mapper2 DEFAULT_PROPERTY = new Mapper2(null, null);
    /** The default saver: saves and restores nothing. */
    public static final Mapper2 SAVER = new Mapper2(null, null);
    /** An archive entry with an empty name. */
    public static final ArchiveEntry NONE = () -> "";

    private Defaults() {
    }
}
