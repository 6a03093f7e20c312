package app.core;

/**
 * How {@link PlaybackController#startPlayback} plays a source; no caller reads an option yet.
 */
public class PlaybackOptions {
}
