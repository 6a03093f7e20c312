/*
 * Keeps one AudioRecordConfig reference, fixed at construction.
 */
package app.core;

/**
 * Holds the running recorder's format.
 */
public final class RecorderHolder {
    public final AudioRecordConfig config;

    public RecorderHolder(AudioRecordConfig config) {
        this.config = config;
    }
}
