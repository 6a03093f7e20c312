/*
 * An event carrying the chosen dashboard destination, set once at construction.
 */
package app.core;

/** The user asked to open one of the screens the dashboard leads to: the shop or the settings. */
public final class PickMedia extends ProjectEvent {
    /** The screen; the view model hands it on as the navigation event. */
    public final NavEvents source;

    public PickMedia(NavEvents source) {
        this.source = source;
    }
}
