// Stand-in for the Compose runtime's empty slot marker, which is not on the class path.
package app.core;

/**
 * The value of a composer slot that holds nothing yet, under both names the files use.
 */
public final class ComposerDefaults {
    public static final EmptyMarker EMPTY = new EmptyMarker();
    public static final EmptyMarker empty = EMPTY;

    private ComposerDefaults() {
    }
}
