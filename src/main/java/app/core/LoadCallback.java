/*
 * All three callbacks are empty, so a subclass overrides only the ones its kind of load ends with;
 * variant is fixed at construction.
 */
package app.core;

/**
 * Told how a load ended: {@link #onLoadSucceeded(Object)} with what was loaded,
 * {@link #onLoadFailed(LoadError)} with why not, {@link #onLoaded(Object)} when a load that may
 * bring nothing finished. The base ignores all three.
 */
public class LoadCallback {

    /** The kind of load that a subclass waits for. */
    public final int variant;

    public LoadCallback(int variant) {
        this.variant = variant;
    }

    public void onLoadSucceeded(Object result) {
    }

    public void onLoadFailed(LoadError error) {
    }

    public void onLoaded(Object result) {
    }
}
