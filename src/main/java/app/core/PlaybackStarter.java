/*
 * One-method interface an editor screen implements to begin playback.
 */
package app.core;

/**
 * Starts the playback of an editor screen.
 */
public interface PlaybackStarter {

    void startPlayback();
}
