/*
 * Holds a primary media source with secondary and tertiary parts. All three are fixed at
 * construction.
 */
package app.core;

public final class ServiceBundle {
    public final TertiaryMarker tertiary;
    public final SecondarySource secondary;
    public final MediaSource primary;

    public ServiceBundle(MediaSource primary, SecondarySource secondary, TertiaryMarker tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
