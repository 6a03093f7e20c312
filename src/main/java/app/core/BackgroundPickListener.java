package app.core;

/**
 * A background category screen: the grid's host, told when a background is picked.
 */
public interface BackgroundPickListener extends BackgroundPickerHost {
}
