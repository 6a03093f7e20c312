// Stand-in for the Compose runtime's empty slot marker, under the type one file reads it as.
package app.core;

/**
 * The value of a composer slot that holds nothing yet: the same object as
 * {@link ComposerDefaults#EMPTY}.
 */
public final class ComposerMarkers {
    public static final HorizontalArrangement EMPTY = ComposerDefaults.EMPTY;

    private ComposerMarkers() {
    }
}
