/*
 * An event that carries the new search text of the project list.
 */
package app.core;

/** The search query of the project list changed to value. */
public final class BannerPrimaryChanged extends ProjectEvent {
    public final String value;

    public BannerPrimaryChanged(String value) {
        this.value = value;
    }
}
