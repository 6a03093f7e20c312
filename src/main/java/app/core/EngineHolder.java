/*
 * Keeps a final reference to the playback engine that a posted task sends its command to.
 */
package app.core;

/**
 * Holds the playback engine that a posted task sends its command to.
 */
public final class EngineHolder {
    public final PlaybackEngine engine;

    public EngineHolder(PlaybackEngine engine) {
        this.engine = engine;
    }
}
