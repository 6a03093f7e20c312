/*
 * A single callback that receives the background item the user picked.
 */
package app.core;

/**
 * The screen that a background grid reports a picked background to.
 */
public interface BackgroundPickerHost {

    void onBackgroundSelected(BackgroundItem item);
}
