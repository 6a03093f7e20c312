/*
 * Exposes the composer's empty marker under a second name. The private constructor keeps the
 * holder from being instantiated.
 */
package app.core;

/**
 * The value of a remembered slot that holds nothing yet: the composer's own empty marker.
 */
public final class RememberedValues {
    public static final EmptyMarker EMPTY = ComposerDefaults.EMPTY;

    private RememberedValues() {
    }
}
