/*
 * An immutable description of one style slot: its identity, label, selection state, carried filter
 * and playback, and whether animation is allowed.
 */
package app.core;

/**
 * One style slot of the song card sheet: the style's id, the label shown for it (its value),
 * whether it is selected, the filter and playback that carry over to it, and whether its animated
 * layer can play.
 */
public final class SettingsFrame {
    public final String id;
    public final String value;
    public final boolean selected;
    public final ConnectionSettings filter;
    public final boolean animated;
    public final AnimationComposition playback;

    /**
     * filter and playback are stored exactly as given.
     */
    public SettingsFrame(String id, String value, boolean selected, ConnectionSettings filter,
            boolean animated, AnimationComposition playback) {
        this.id = id;
        this.value = value;
        this.selected = selected;
        this.filter = filter;
        this.animated = animated;
        this.playback = playback;
    }
}
