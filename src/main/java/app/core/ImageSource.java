/*
 * Holds the shared state of one image fetch. setProgress writes the progress and the finished flag
 * together, close sets a closed flag that nothing clears, and callers fill the two config maps and
 * the default config directly.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A source of an image being fetched: how far it got and whether it finished, and the per-method
 * and per-service configs of the channel it is fetched over.
 */
public class ImageSource {

    public final Map<String, Object> methodConfigs = new HashMap<>();

    public final Map<String, Object> serviceConfigs = new HashMap<>();

    public MethodConfig defaultConfig;

    /**
     * Volatile, so a progress written on the fetching thread is seen by readers on other threads
     * without locking.
     */
    private volatile float progress;

    private volatile boolean finished;

    private volatile boolean closed;

    public boolean isFinished() {
        return finished;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress, boolean finished) {
        this.progress = progress;
        this.finished = finished;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }
}
