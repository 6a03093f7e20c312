/*
 * A single no-argument callback; each implementation decides what it redraws.
 */
package app.core;

/**
 * Updates a part of the screen.
 */
public interface UiUpdater {

    void update();
}
