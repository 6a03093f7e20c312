/*
 * Holds the two collaborators of an export's video graph and its last presentation time. It calls
 * neither collaborator itself, so its user releases the provider and tells the listener.
 */
package app.core;

/**
 * Runs the video graph of an export: its GL objects provider is released on shutdown, and its
 * listener is told the last presentation time once every input has ended.
 */
public final class VideoGraphRunner {
    /** Told when the graph has ended. */
    public interface Listener {
        void onEnded(long lastPresentationTimeUs);
    }

    /** Owns the GL objects of the graph. */
    public interface GlObjectsProvider {
        void release(Object eglDisplay) throws Exception;
    }

    public final GlObjectsProvider glObjectsProvider;
    public final Listener listener;
    /**
     * Volatile, so a time written on one thread is seen by another thread that reads it to report
     * the end.
     */
    public volatile long lastPresentationTimeUs;

    public VideoGraphRunner(GlObjectsProvider glObjectsProvider, Listener listener) {
        this.glObjectsProvider = glObjectsProvider;
        this.listener = listener;
    }
}
