/*
 * A one-method callback that receives a BufferEvent for each buffer read.
 */
package app.core;

/**
 * Told of each buffer of audio while recording.
 */
public interface RecordingListener {
    void onBuffer(BufferEvent event);
}
