package app.core;

/**
 * A node that controls something over time; {@link PlaybackController} narrows it to playback.
 */
public interface BaseController {
}
